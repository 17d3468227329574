/*
 * Builds a panel of display elements from XML markup and shows or hides them together. The
 * constructor fills a map from tag names to handlers. parseUntilTag walks the parser and passes
 * each start tag with a registered name to its handler. Each handler builds an element, attaches
 * it to parentGroup or to the engine's root layout, and records it in children; a Trigger tag
 * stores a command block instead. show and hide walk children to set their active and visibility
 * levels, show also runs the trigger, and dispatchTouch hands an offset to each child.
 */
package com.zk.adengine.lk_unlock;

import com.zk.adengine.lk_command.CommandBlock;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.AdElement;
import com.zk.adengine.lk_sdk.interfaces.ValueTransformer;
import com.zk.adengine.lk_view.ClickableFrameView;
import com.zk.adengine.lk_view.ImageView2;
import com.zk.adengine.lk_view.LkGroup;
import com.zk.adengine.lk_view.NumberView;
import com.zk.adengine.lk_view.TextElement;
import com.zk.adengine.lk_view.TouchLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

public class UnlockGroupPanel {
	private LayoutEngine context;
	private TouchLayout container;
	/**
	 * Maps a tag name to a ValueTransformer whose transform takes the parser and returns null; it
	 * is filled once by the constructor.
	 */
	private HashMap tagParsers;
	/**
	 * Read at parse time: when non-null, new elements join this group instead of the root layout,
	 * so setParentGroup must come before parseUntilTag to have any effect.
	 */
	protected LkGroup parentGroup;
	/**
	 * Run on every show; it is null when no Trigger tag was seen or the last one failed to parse.
	 */
	private CommandBlock trigger;
	/**
	 * Holds each element whose own parse returned true, in document order; show, hide and
	 * dispatchTouch cast every entry to AdElement.
	 */
	private ArrayList children;
	private boolean shown;

	public UnlockGroupPanel(LayoutEngine engine) {
		context = engine;
		container = engine.rootLayout;
		children = new ArrayList();
		registerTagParsers();
	}

	/**
	 * An element is kept only when parseContent returns true; a failed one is neither attached nor
	 * recorded. The other element parsers below follow the same pattern.
	 */
	private void parseGroup(XmlPullParser parser) {
		LkGroup group = new LkGroup(context);
		if(group.parseContent(parser, "Group")) {
			if(parentGroup != null) {
				group.setParentGroup(parentGroup);
			}
			else {
				container.addTarget(group);
			}

			children.add(group);
		}
	}

	/**
	 * Each handler casts its argument to XmlPullParser, so transform must be given the parser
	 * itself.
	 */
	private void registerTagParsers() {
		tagParsers = new HashMap();
		tagParsers.put("Image", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseImage(parser);
				return null;
			}
		});
		tagParsers.put("Frame", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseFrame(parser);
				return null;
			}
		});
		tagParsers.put("Text", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseText(parser);
				return null;
			}
		});
		tagParsers.put("ImageNumber", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseImageNumber(parser);
				return null;
			}
		});
		tagParsers.put("Group", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseGroup(parser);
				return null;
			}
		});
		tagParsers.put("Trigger", new ValueTransformer() {
			@Override
			public Object transform(Object value) {
				return this.parse((XmlPullParser)value);
			}

			public Void parse(XmlPullParser parser) {
				parseTrigger(parser);
				return null;
			}
		});
	}

	private void parseFrame(XmlPullParser parser) {
		ClickableFrameView frame = new ClickableFrameView(context);
		if(frame.parseXml(parser, "Frame")) {
			if(parentGroup != null) {
				frame.setParentGroup(parentGroup);
			}
			else {
				container.addTarget(frame);
			}

			children.add(frame);
		}
	}

	private void parseImage(XmlPullParser parser) {
		ImageView2 image = new ImageView2(context);
		if(image.parseImageAttributes(parser, "Image")) {
			if(parentGroup != null) {
				image.setParentGroup(parentGroup);
			}
			else {
				container.addTarget(image);
			}

			children.add(image);
		}
	}

	private void parseImageNumber(XmlPullParser parser) {
		NumberView number = new NumberView(context);
		if(number.parseNumberAttributes(parser, "ImageNumber")) {
			if(parentGroup != null) {
				number.setParentGroup(parentGroup);
			}
			else {
				container.addTarget(number);
			}

			children.add(number);
		}
	}

	private void parseText(XmlPullParser parser) {
		TextElement text = new TextElement(context);
		if(text.parseAttributes(parser, "Text")) {
			if(parentGroup != null) {
				text.setParentGroup(parentGroup);
			}
			else {
				container.addTarget(text);
			}

			children.add(text);
		}
	}

	/**
	 * A later Trigger tag replaces an earlier one, and a failed parse clears any trigger stored
	 * before it.
	 */
	private void parseTrigger(XmlPullParser parser) {
		this.trigger = new CommandBlock(context);
		if(!trigger.parse(parser, "Trigger")) {
			trigger = null;
		}
	}

	/**
	 * Every child gets the same x and y; UnlockSwipeItem passes the item's current drag offset
	 * here.
	 */
	public void dispatchTouch(float x, float y) {
		Iterator iterator = children.iterator();
		while(iterator.hasNext()) {
			AdElement element = (AdElement)iterator.next();
			element.setPivot(x, y);
		}
	}

	public void setParentGroup(LkGroup group) {
		parentGroup = group;
	}

	/**
	 * With smooth true each child's hide is called, otherwise reset; in both cases active and
	 * visibility then drop to 0 and the panel counts as hidden.
	 */
	public void hide(boolean smooth) {
		Iterator iterator = children.iterator();
		while(iterator.hasNext()) {
			AdElement element = (AdElement)iterator.next();
			if(smooth) {
				element.hide();
			}
			else {
				element.reset();
			}

			element.setActive(0f);
			element.setVisibility(0f);
		}

		shown = false;
	}

	/** Dispatches child tags to their parsers until the closing tag named {@code tag} is reached. */
	public boolean parseUntilTag(XmlPullParser parser, String tag) {
		// Unregistered start tags are skipped but their inner tags still pass through this loop,
		// so a registered tag nested inside an unknown one is still handled. Reaching end of
		// document or catching any Throwable returns false.
		try {
			while(true) {
				int event = parser.next();
				if(event == XmlPullParser.END_DOCUMENT) {
					return false;
				}

				switch(event) {
				case XmlPullParser.START_TAG:
					ValueTransformer transformer = (ValueTransformer)tagParsers.get(parser.getName());
					if(transformer != null) {
						transformer.transform(parser);
					}

					break;
				case XmlPullParser.END_TAG:
					// The first end tag with this name ends the panel, including one that belongs
					// to a nested element of the same name if it reaches this loop.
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

	public boolean isShown() {
		return shown;
	}

	/**
	 * Children are set to level 1 before their own show runs, and the trigger fires after all of
	 * them. Nothing here prevents running it twice, so callers check isShown first.
	 */
	public void show() {
		Iterator iterator = children.iterator();
		while(iterator.hasNext()) {
			AdElement element = (AdElement)iterator.next();
			element.setActive(1f);
			element.setVisibility(1f);
			element.show();
		}

		if(trigger != null) {
			trigger.execute();
		}

		shown = true;
	}
}
