// Replacement for the MTX library's SmartModel, written for this game from its callers.
package com.moribitotech.mtx.models.base;

/** Only a field type in this game. */
public class SmartModel {
}
