// Replacement for the MTX library's EffectCreator, written for this game from its callers.
package com.moribitotech.mtx.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/** Button effects built from libGDX Actions. */
public class EffectCreator {

	/** Scales the actor up and back, then removes it from the group if asked. */
	public static void create_SC_BTN(Actor actor, float scaleRatioX, float scaleRatioY,
			float duration, Group group, boolean removeActor) {
		SequenceAction sequence = Actions.sequence(
				Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
				Actions.scaleTo(1, 1, duration));
		finish(actor, sequence, group, removeActor);
	}

	/** Scales the actor up while it shakes by the angle, then back to its size and angle. */
	public static void create_SC_SHK_BTN(Actor actor, float scaleRatioX, float scaleRatioY,
			float shakeAngle, float originalAngle, float duration, Group group,
			boolean removeActor) {
		SequenceAction sequence = Actions.sequence(
				Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
				Actions.rotateTo(shakeAngle, duration),
				Actions.rotateTo(-shakeAngle, duration),
				Actions.rotateTo(shakeAngle, duration),
				Actions.rotateTo(originalAngle, duration),
				Actions.scaleTo(1, 1, duration));
		finish(actor, sequence, group, removeActor);
	}

	private static void finish(Actor actor, SequenceAction sequence, Group group,
			boolean removeActor) {
		if (removeActor && group != null) {
			sequence.addAction(Actions.removeActor(actor));
		}
		actor.addAction(sequence);
	}
}
