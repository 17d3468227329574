/*
 * Models one swipe target of an unlock screen, read from an XML element with x, y, w and h
 * expressions, optional sound files, and child tags for normal, pressed and reached panels, a
 * movement path, a trigger and an intent. parseElement reads the attributes and then sends child
 * tags through the tagParsers map. While dragging, the owner sets a start position, calls moveTo,
 * reads offsets and positions, and switches state with setState, which shows one panel and hides
 * the rest. launch starts the intent and runs the trigger. animateBack drives a KeyframeAnimator
 * whose callbacks move the slider back toward the start and reset it at the end.
 */
package com.zk.adengine.lk_unlock;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zk.adengine.lk_command.CommandBlock;
import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.KeyframeAnimator;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.ValueTransformer;

import java.net.URISyntaxException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class UnlockSwipeItem implements Expression.ExpressionListener, KeyframeAnimator.AnimationCallback {
	private LayoutEngine context;
	/**
	 * Built by the Intent tag and started by launch; it stays null when the element has no Intent
	 * tag.
	 */
	public Intent intent;
	private HashMap tagParsers;
	private UnlockGroupPanel normalState;
	private UnlockGroupPanel pressedState;
	private UnlockGroupPanel reachedState;
	private String normalSound;
	private String pressedSound;
	private String reachedSound;
	private Expression xExpression;
	private Expression yExpression;
	private Expression wExpression;
	private Expression hExpression;
	private float offsetX;
	private float offsetY;
	/**
	 * When non-null, offsets are read from the path's current position instead of offsetX and
	 * offsetY.
	 */
	public PositionPath path;
	public CommandBlock trigger;
	/**
	 * Hit rectangle with left x, top y, right x + w and bottom y + h; it is refreshed whenever an
	 * expression reports a change.
	 */
	private RectF bounds;
	/**
	 * -1 until the first setState; 0 is normal, 1 pressed, 2 reached, and any other value hides
	 * every panel.
	 */
	private int state;
	/**
	 * Set only by animateBack when it starts an animation; the animation callbacks use it, so they
	 * rely on that call having happened.
	 */
	private SlideUnlockView slider;
	/**
	 * Position where the drag began; moveTo measures offsets from it and the back animation moves
	 * toward it.
	 */
	private float startX;
	private float startY;
	/**
	 * dirX, dirY and distance capture the offset vector and its length at the moment animateBack
	 * starts.
	 */
	private float dirX;
	private float dirY;
	private float distance;

	@Override
	public void onAnimationEnd() {
		slider.reset();
	}

	@Override
	public void onAnimationUpdate(float x) {
		// Maps the animated value onto the straight line from the start to the release point.
		// Example: start (100, 200), direction (30, 40), distance 50 and x 25 give progress 0.5
		// and a move to (115, 220); x 50 gives the release point and x 0 the start.
		float progress = x / this.distance;
		float moveX = this.dirX * progress + this.startX;
		float moveY = this.dirY * progress + this.startY;
		this.slider.updateMove(moveX, moveY, true);
	}

	@Override
	public void onValueChanged(String name, float value) {
		// All four expressions exist only after parseElement, so changes reported earlier are
		// ignored.
		if(this.xExpression == null || (this.yExpression == null) || (this.wExpression == null) || (this.hExpression == null)) {
			return;
		}

		RectF rect = this.bounds;
		float left = this.xExpression.evaluate();
		float top = this.yExpression.evaluate();
		float right = this.xExpression.evaluate();
		right += this.wExpression.evaluate();
		float bottom = this.yExpression.evaluate();
		bottom += this.hExpression.evaluate();
		rect.set(left, top, right, bottom);
	}

	public UnlockSwipeItem(LayoutEngine engine) {
		super();
		this.context = engine;
		this.bounds = new RectF();
		this.state = -1;
		this.registerTagParsers();
	}

	/**
	 * The name attribute wins and is parsed as an intent URI; its clone replaces the empty Intent
	 * made by parseIntent. On a syntax error the empty Intent stays.
	 */
	private void parseIntentTarget(XmlPullParser parser) {
		String name = parser.getAttributeValue(null, "name");
		if(name != null) {
			try {
				this.intent = ((Intent)Intent.parseUri(name, 0).clone());
			}
			catch(URISyntaxException e) {
				e.printStackTrace();
			}
		}
		else {
			String selectIntent = parser.getAttributeValue(null, "selectIntent");
			if(selectIntent == null) {
				return;
			}

			try {
				// Falls back to the second intent when no activity resolves the first one
				int index = selectIntent.lastIndexOf("#Intent");
				// The first URI runs up to one character before the last "#Intent", and the
				// fallback runs from "#Intent" to the end of the string.
				Intent candidate = Intent.parseUri(selectIntent.substring(0, index - 1), 0);
				if(this.context.context.getPackageManager().queryIntentActivities(candidate, 0).isEmpty()) {
					candidate = Intent.parseUri(selectIntent.substring(index), 0);
				}

				this.intent = ((Intent)candidate.clone());
			}
			catch(URISyntaxException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * An empty Intent is made first so the attribute step always has one to work on; because
	 * attributes are applied after the target, they override the matching parts of a URI-built
	 * intent.
	 */
	private void parseIntent(XmlPullParser parser) {
		this.intent = new Intent();
		this.parseIntentTarget(parser);
		this.parseIntentAttributes(parser);
	}

	private void parseIntentAttributes(XmlPullParser parser) {
		// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
		this.intent.addFlags(270532608);
		String value = parser.getAttributeValue(null, "action");
		if(value != null) {
			this.intent.setAction(value);
		}

		value = parser.getAttributeValue(null, "uri");
		if(value != null) {
			this.intent.setData(Uri.parse(value));
		}

		value = parser.getAttributeValue(null, "type");
		if(value != null) {
			this.intent.setType(value);
		}

		value = parser.getAttributeValue(null, "category");
		if(value != null) {
			this.intent.addCategory(value);
		}

		String packageName = parser.getAttributeValue(null, "package");
		String className = parser.getAttributeValue(null, "class");
		// The component is set only when both package and class are present; either one alone is
		// ignored.
		if(packageName != null && className != null) {
			this.intent.setClassName(packageName, className);
		}
	}

	/**
	 * A failed parse leaves null, dropping any panel from an earlier NormalState tag; the pressed
	 * and reached parsers behave the same way.
	 */
	private void parseNormalState(XmlPullParser parser) {
		this.normalState = new UnlockGroupPanel(this.context);
		if(!normalState.parseUntilTag(parser, "NormalState")) {
			this.normalState = null;
		}
	}

	private void parsePressedState(XmlPullParser parser) {
		this.pressedState = new UnlockGroupPanel(this.context);
		if(!pressedState.parseUntilTag(parser, "PressedState")) {
			this.pressedState = null;
		}
	}

	private void parsePath(XmlPullParser parser) {
		this.path = new PositionPath(this.context);
		if(!path.parse(parser, "Path")) {
			this.path = null;
		}
	}

	private void parseReachedState(XmlPullParser parser) {
		this.reachedState = new UnlockGroupPanel(this.context);
		if(!reachedState.parseUntilTag(parser, "ReachedState")) {
			this.reachedState = null;
		}
	}

	/**
	 * Registers handlers for six child tags; any other tag name is skipped by parseElement's loop.
	 */
	private void registerTagParsers() {
		this.tagParsers = new HashMap();
		this.tagParsers.put("NormalState", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseNormalState(parser);
				return null;
			}
		});
		this.tagParsers.put("PressedState", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parsePressedState(parser);
				return null;
			}
		});
		this.tagParsers.put("ReachedState", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseReachedState(parser);
				return null;
			}
		});
		this.tagParsers.put("Path", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parsePath(parser);
				return null;
			}
		});
		this.tagParsers.put("Trigger", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseTrigger(parser);
				return null;
			}
		});
		this.tagParsers.put("Intent", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseIntent(parser);
				return null;
			}
		});
	}

	private void parseTrigger(XmlPullParser parser) {
		this.trigger = new CommandBlock(this.context);
		if(!trigger.parse(parser, "Trigger")) {
			this.trigger = null;
		}
	}

	private void resetStates() {
		if(this.normalState != null) {
			this.normalState.hide(true);
		}

		if(this.pressedState != null) {
			this.pressedState.hide(true);
		}

		if(this.reachedState != null) {
			this.reachedState.hide(true);
		}
	}

	/**
	 * Unlike the other two entry methods, the other panels are hidden even when the normal panel
	 * was already shown, and the sound plays on every entry.
	 */
	private void enterNormal() {
		if(this.normalState != null && (!this.normalState.isShown())) {
			this.normalState.show();
		}

		if(this.pressedState != null) {
			this.pressedState.hide(true);
		}

		if(this.reachedState != null) {
			this.reachedState.hide(true);
		}

		if(this.normalSound != null) {
			this.context.host.playSound(this.normalSound, 1f, false, false);
		}
	}

	/**
	 * The other panels are hidden only when the pressed panel exists and was just shown; without
	 * one, the visible panels stay as they are. The sound plays either way.
	 */
	private void enterPressed() {
		if(this.pressedState != null && (!this.pressedState.isShown())) {
			this.pressedState.show();
			if(this.normalState != null) {
				this.normalState.hide(true);
			}

			if(this.reachedState != null) {
				this.reachedState.hide(true);
			}
		}

		if(this.pressedSound != null) {
			this.context.host.playSound(this.pressedSound, 1f, false, false);
		}
	}

	/**
	 * this.state still holds the previous state here, because setState stores the new value only
	 * after this method returns.
	 */
	private void enterReached() {
		if(this.reachedState != null && (!this.reachedState.isShown())) {
			this.reachedState.show();
			if(this.normalState != null) {
				this.normalState.hide(true);
			}

			if(this.pressedState != null) {
				// Coming straight from the pressed state, the pressed elements are reset instead of hidden
				this.pressedState.hide(this.state != 1);
			}
		}

		if(this.reachedSound != null) {
			this.context.host.playSound(this.reachedSound, 1f, false, false);
		}
	}

	/**
	 * Needs parseElement to have run, since xExpression is null before that.
	 */
	public float getX() {
		return this.xExpression.evaluate() + this.getOffsetX();
	}

	public void setStartPosition(float x, float y) {
		this.startX = x;
		this.startY = y;
	}

	/**
	 * An min_x of -1 snaps straight back and resets with no animation. Otherwise min_x is raised
	 * to at least 100 and max_x to at least 10 (60 and 5 become 100 and 10) before they go to the
	 * animator. The engine is enabled on both branches, and a zero-length offset resets at once.
	 */
	public void animateBack(float min_x, float max_x, SlideUnlockView func, float[] range_x) {
		this.context.enabled = true;
		if(min_x == -1f) {
			func.updateMove(this.startX, this.startY, true);
			func.reset();
		}
		else {
			float clampedMax;
			float clampedMin = min_x;
			if(clampedMin < 100) {
				clampedMin = 100;
			}

			if(max_x < 10) {
				clampedMax = 10;
			}
			else {
				clampedMax = max_x;
			}

			this.slider = func;
			// Euclidean length of the offset: an offset of (30, 40) gives 50.
			this.distance = (float)Math.sqrt(this.getOffsetX() * this.getOffsetX() + this.getOffsetY() * this.getOffsetY());
			float length = this.distance;
			if(length == 0f) {
				this.slider.reset();
			}
			else {
				this.dirX = this.getOffsetX();
				this.dirY = this.getOffsetY();
				new KeyframeAnimator().animate(clampedMin, clampedMax, length, this, range_x);
			}
		}
	}

	/**
	 * With a path, the raw offset and limit are passed to it, and the offset getters then report
	 * the path's position instead.
	 */
	public void moveTo(float x, float y, boolean limit) {
		this.offsetX = x - this.startX;
		this.offsetY = y - this.startY;
		if(this.path != null) {
			this.path.update(this.offsetX, this.offsetY, limit);
		}
	}

	/**
	 * A repeated value returns early, so panels are not reshown and sounds do not replay; the
	 * entry method runs before the state is stored.
	 */
	public void setState(int value) {
		if(this.state == value) {
			return;
		}

		switch(value) {
		case 0: {
			this.enterNormal();
			break;
		}
		case 1: {
			this.enterPressed();
			break;
		}
		case 2: {
			this.enterReached();
			break;
		}
		default: {
			this.resetStates();
			break;
		}
		}

		this.state = value;
	}

	/**
	 * The parser must sit on the element's start tag, because the attributes are read before any
	 * child. Each expression defaults to 0 and reports changes to this item, and each sound path
	 * gets basePath prepended and is passed to host.onUrlLoad. True is returned only at the
	 * matching end tag.
	 */
	public boolean parseElement(XmlPullParser parser, String tag) {
		try {
			this.xExpression = new Expression(this.context, null, parser.getAttributeValue(null, "x"), 0f, this, true);
			this.yExpression = new Expression(this.context, null, parser.getAttributeValue(null, "y"), 0f, this, true);
			this.wExpression = new Expression(this.context, null, parser.getAttributeValue(null, "w"), 0f, this, true);
			this.hExpression = new Expression(this.context, null, parser.getAttributeValue(null, "h"), 0f, this, true);
			this.bounds.set(this.xExpression.evaluate(), this.yExpression.evaluate(), this.xExpression.evaluate() + this.wExpression.evaluate(), this.yExpression.evaluate() + this.hExpression.evaluate());
			this.normalSound = parser.getAttributeValue(null, "normalSound");
			if(this.normalSound != null) {
				this.normalSound = this.context.basePath + this.normalSound;
				this.context.host.onUrlLoad(this.normalSound);
			}

			this.pressedSound = parser.getAttributeValue(null, "pressedSound");
			if(this.pressedSound != null) {
				this.pressedSound = this.context.basePath + this.pressedSound;
				this.context.host.onUrlLoad(this.pressedSound);
			}

			this.reachedSound = parser.getAttributeValue(null, "reachedSound");
			if(this.reachedSound != null) {
				this.reachedSound = this.context.basePath + this.reachedSound;
				this.context.host.onUrlLoad(this.reachedSound);
			}

			while(true) {
				int event = parser.next();
				if(event == XmlPullParser.END_DOCUMENT) {
					return false;
				}

				switch(event) {
				case XmlPullParser.START_TAG:
					ValueTransformer transformer = (ValueTransformer)this.tagParsers.get(parser.getName());
					if(transformer != null) {
						transformer.transform(parser);
					}

					break;
				case XmlPullParser.END_TAG:
					if(parser.getName().equals(tag)) {
						return true;
					}

					break;
				default:
					break;
				}
			}
		}
		catch(Throwable e) {
			e.printStackTrace();
		}

		return false;
	}

	public boolean contains(float x, float y) {
		// Point and edges are rounded by adding 0.5 and truncating, which rounds to nearest for
		// non-negative values; all four edges count as inside. Example: x 99.6 becomes 100 and
		// left 100.4 becomes 100, so the point is inside.
		float roundedX = (int)(x + 0.5f);
		float roundedY = (int)(y + 0.5f);
		float left = (int)(this.bounds.left + 0.5f);
		float right = (int)(this.bounds.right + 0.5f);
		float top = (int)(this.bounds.top + 0.5f);
		float bottom = (int)(this.bounds.bottom + 0.5f);
		return roundedX >= left && roundedX <= right && roundedY >= top && roundedY <= bottom;
	}

	public float getY() {
		return this.yExpression.evaluate() + this.getOffsetY();
	}

	/**
	 * With a path, the offset is the path's current x minus the base x, so it follows the
	 * path-limited position rather than the raw drag.
	 */
	public float getOffsetX() {
		if(this.path != null) {
			return this.path.getCurrentX() - this.xExpression.evaluate();
		}

		return this.offsetX;
	}

	public float getOffsetY() {
		if(this.path != null) {
			return this.path.getCurrentY() - this.yExpression.evaluate();
		}

		return this.offsetY;
	}

	public int getState() {
		return this.state;
	}

	/**
	 * Passes the same current offset to all three panels, so it belongs after moveTo for the
	 * panels to follow the drag.
	 */
	public void updateStatesPosition() {
		if(this.normalState != null) {
			this.normalState.dispatchTouch(this.getOffsetX(), this.getOffsetY());
		}

		if(this.pressedState != null) {
			this.pressedState.dispatchTouch(this.getOffsetX(), this.getOffsetY());
		}

		if(this.reachedState != null) {
			this.reachedState.dispatchTouch(this.getOffsetX(), this.getOffsetY());
		}
	}

	/**
	 * The intent is posted to the main thread, so it starts later, while the trigger runs at once
	 * on the calling thread; errors from startIntent are only printed.
	 */
	public void launch() {
		if(this.intent != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					try {
						context.host.startIntent(intent);
					}
					catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		if(this.trigger != null) {
			this.trigger.execute();
		}
	}
}
