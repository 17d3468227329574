/*
 * Builds a layout group from an XML element and holds its geometry, rotation, alpha and visibility
 * as expressions that combine with those of a parent group. The constructor fills a table that
 * maps child tag names to handlers. parseContent reads the group's attributes, passes each nested
 * start tag to its handler until the group's own end tag, and then attaches this group as listener
 * to its expressions. Child views and nested groups register with their parent through
 * setParentGroup, so onValueChanged can send each property change down the tree via setScript.
 * Visibility changes start or stop the group's animations and pause its sliders.
 */
package com.zk.adengine.lk_view;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.zk.adengine.lk_animation.Animation2;
import com.zk.adengine.lk_animation.AlphaAnimation2;
import com.zk.adengine.lk_animation.PositionAnimation;
import com.zk.adengine.lk_animation.RotationAnimation;
import com.zk.adengine.lk_command.ViewElement;
import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.Expression.ExpressionListener;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.AdElement;
import com.zk.adengine.lk_sdk.interfaces.Playable;
import com.zk.adengine.lk_sdk.interfaces.ValueTransformer;
import com.zk.adengine.lk_unlock.SlideUnlockView;

import org.xmlpull.v1.XmlPullParser;

/**
 * A group node in the layout tree. It is an ExpressionListener for its own attributes and an
 * AdElement that receives property notices from its parent group.
 */
public class LkGroup implements ExpressionListener, AdElement, Playable {
   protected LayoutEngine engineUtil;

   protected String name;
   /**
    * touchX, touchY, touchOffsetX and touchOffsetY are set by setPosition and setPivot, and they
    * are added into getX and getY on top of the x and y expressions.
    */
   private float touchX;
   private float touchY;
   private float touchOffsetX;
   protected float touchOffsetY;
   /**
    * Multiplier used in getAlpha. It is read once from the "active" attribute with a default of 1,
    * and after that only setActive changes it.
    */
   private float activeValue;
   /**
    * Scale for getTotalAlpha, where 255 means no change. The constructor sets it to 255 and
    * setExtraAlpha replaces it.
    */
   private float extraAlpha;
   private float extraRotation;
   private float extraRotationX;
   private float extraRotationY;
   /**
    * Children that called setParentGroup on this group. onValueChanged and the setExtra* methods
    * notify them through setScript.
    */
   protected ArrayList<AdElement> listeners;
   protected Expression xExpr;
   protected Expression yExpr;
   protected Expression widthExpr;
   protected Expression heightExpr;
   protected Expression alphaExpr;
   private LkGroup parentGroup;
   private Expression rotationExpr;  // z轴旋转
   private Expression rotationYExpr; // Y轴旋转
   private Expression rotationXExpr; // X轴旋转
   protected Expression visibilityExpr;
   /**
    * Checked by parseImage while the group's children are parsed, so it has to exist before the
    * parse loop runs.
    */
   private Expression layeredExpr;
   protected Expression clipExpr;
   protected Object tag;
   private ArrayList<Animation2> animations;
   private ArrayList<SlideUnlockView> sliders;
   /**
    * Elements added through addCommand. Their bounds are refreshed whenever this group's x or y
    * changes.
    */
   private ArrayList<ViewElement> commands;
   /**
    * Images that parseImage stores here without a parent link, so property notices never reach
    * them.
    */
   protected ArrayList images;
   /**
    * Child tag name mapped to the ValueTransformer that parses that child. It is filled in
    * registerParsers.
    */
   protected HashMap parserHandlers;

   public void setTag(Object tag) {
      this.tag = tag;
   }

   public void addCommand(ViewElement command) {
      this.commands.add(command);
   }

   public void addListener(AdElement listener) {
      this.listeners.add(listener);
   }

   public void setParentGroup(LkGroup group) {
      // Also adds this group to the parent's listeners, which is how parent changes reach it. Each
      // call adds it again, so calling this twice for the same parent notifies this group twice.
      this.parentGroup = group;
      group.addListener(this);
   }

   @Override
   public void setPosition(float x, float y) {
      this.touchX = x;
      this.touchY = y;

      for(AdElement listener : listeners) {
         listener.setScript("x");
         listener.setScript("y");
      }

      for(ViewElement command : this.commands) {
         command.updateBounds();
      }
   }

   @Override
   public void setScale(float scaleX, float scaleY) {
   }

   @Override
   public void setPivot(float offsetX, float offsetY) {
      this.touchOffsetX = offsetX;
      this.touchOffsetY = offsetY;

      for(AdElement listener : listeners) {
         listener.setScript("x");
         listener.setScript("y");
      }

      for(ViewElement command : this.commands) {
         command.updateBounds();
      }
   }

   /**
    * Parses an Image child. If the element does not parse, the image is dropped.
    */
   private void parseImage(XmlPullParser parser) {
      ImageView2 imageView2;
      imageView2 = new ImageView2(engineUtil);
      if (imageView2.parseImageAttributes(parser, "Image")) {
         // A layered value other than 1, or any blend mode, makes the image a linked child. For
         // example, layered=1 with no xfermode puts the image only in the images list, while
         // layered=0 links it to this group.
         if (((this.layeredExpr.getValue() != 1.0F) || !TextUtils.isEmpty(imageView2.getXfermode()))) {
            this.addImage(imageView2);
         } else {
            this.addPlainImage(imageView2);
         }
      }

   }

   /**
    * Frame, Text and ImageNumber children follow the same steps. The group's tag is copied and the
    * parent link is made only when parsing succeeds. A named child is also registered in the
    * engine's elements under that name.
    */
   private void parseFrame(XmlPullParser parser) {
      ClickableFrameView frameView = new ClickableFrameView(this.engineUtil);
      if (frameView.parseXml(parser, "Frame")) {
         frameView.setTag(this.tag);
         frameView.setParentGroup(this);
         if (frameView.getName() != null) {
            this.engineUtil.elements.put(frameView.getName(), frameView);
         }
      }

   }

   private void parseText(XmlPullParser parser) {
      TextElement textElement = new TextElement(this.engineUtil);
      if (textElement.parseAttributes(parser, "Text")) {
         textElement.setTag(this.tag);
         textElement.setParentGroup(this);
         if (textElement.getName() != null) {
            this.engineUtil.elements.put(textElement.getName(), textElement);
         }
      }

   }

   private void parseImageNumber(XmlPullParser parser) {
      NumberView numberView = new NumberView(this.engineUtil);
      if (numberView.parseNumberAttributes(parser, "ImageNumber")) {
         numberView.setTag(this.tag);
         numberView.setParentGroup(this);
         if (numberView.getName() != null) {
            this.engineUtil.elements.put(numberView.getName(), numberView);
         }
      }

   }

   /**
    * Sliders get no tag and no parent link. They are registered as interactive views and kept in
    * sliders so that visibility changes in onValueChanged can pause them.
    */
   private void parseSlider(XmlPullParser parser) {
      SlideUnlockView slider = new SlideUnlockView(this.engineUtil);
      if (slider.parseXml(parser, "Slider")) {
         this.engineUtil.interactiveViews.add(slider);
         if (slider.getName() != null) {
            this.engineUtil.elements.put(slider.getName(), slider);
         }

         this.sliders.add(slider);
      }

   }

   private void parseButton(XmlPullParser parser) {
      // Unlike the other children, the host is set before parseElement runs, so the button can
      // reach this group while it parses.
      ViewElement button = new ViewElement(this.engineUtil);
      button.setHost(this);
      if (button.parseElement(parser, "Button")) {
         this.engineUtil.interactiveViews.add(button);
         if (button.getName() != null) {
            this.engineUtil.elements.put(button.getName(), button);
         }
      }

   }

   private void parseGroup(XmlPullParser parser) {
      LkGroup group = new LkGroup(this.engineUtil);
      // The tag is set before parsing so the nested group passes it on to its own children.
      // parseContent reads the shared parser up to the nested group's end tag, so this loop never
      // sees that end tag.
      group.setTag(this.tag);
      if (group.parseContent(parser, "Group")) {//递归，将解析的content内容放进去
         group.setParentGroup(this);
         if (group.getName() != null) {
            this.engineUtil.elements.put(group.getName(), group);
         }
      }

   }

   private void parsePositionAnimation(XmlPullParser parser) {
      // Each animation targets this group. It is added to the engine and also to the local list
      // that show, hide and reset use.
      PositionAnimation animation = new PositionAnimation(this);
      if (animation.parse(parser)) {
         this.engineUtil.addAnimation(animation);
         this.animations.add(animation);
      }

   }

   private void parseAlphaAnimation(XmlPullParser parser) {
      AlphaAnimation2 animation = new AlphaAnimation2(this);
      if (animation.parse(parser)) {
         this.engineUtil.addAnimation(animation);
         this.animations.add(animation);
      }

   }

   private void parseRotationAnimation(XmlPullParser parser) {
      RotationAnimation animation = new RotationAnimation(this);
      if (animation.parse(parser)) {
         this.engineUtil.addAnimation(animation);
         this.animations.add(animation);
      }

   }

   private void addImage(ImageView2 image) {
      image.setTag(this.tag);
      image.setParentGroup(this);
      if (image.getName() != null) {
         engineUtil.elements.put(image.getName(), image);
      }
   }

   private void addPlainImage(ImageView2 image) {
      this.images.add(image);
   }

   /**
    * registerParsers runs last. That way the handler table is ready before any parseContent call,
    * and the handlers can rely on the engine field being set.
    */
   public LkGroup(LayoutEngine engine) {
      this.engineUtil = engine;
      this.listeners = new ArrayList();
      this.extraAlpha = 255.0F;
      this.animations = new ArrayList();
      this.sliders = new ArrayList();
      this.commands = new ArrayList();
      this.images = new ArrayList();
      this.registerParsers();
   }

   @Override
   public void reset() {
      // Pauses every animation without stopping it, unlike hide.
      for(Animation2 animation : this.animations) {
         animation.pause();
      }

   }

   @Override
   public void show() {
      for(Animation2 animation : this.animations) {
         animation.start();
      }

   }

   @Override
   public void hide() {
      for(Animation2 animation : this.animations) {
         animation.stop();
      }

   }

   @Override
   public void play(String command) {
      // Only "play" and "stop" have an effect. Any other command is ignored.
      if (command.equals("play")) {
         this.show();
      } else if (command.equals("stop")) {
         this.hide();
      }

   }

   @Override
   public void pause(String value) {
      // In spite of its name, this controls visibility. "true" sets it to 1 and "false" sets it to
      // 0. "toggle" sets 0 only when the value is exactly 1, so 0.5 becomes 1. Any other value
      // does nothing.
      if (!value.equals("true") && !value.equals("false") && !value.equals("toggle")) {

      } else if (value.equals("true")) {
         this.visibilityExpr.setValue(1.0F);
      } else if (value.equals("false")) {
         this.visibilityExpr.setValue(0.0F);
      } else if (value.equals("toggle")) {
         if (this.visibilityExpr.getValue() == 1.0F) {
            this.visibilityExpr.setValue(0.0F);
         } else {
            this.visibilityExpr.setValue(1.0F);
         }
      }

   }

   @Override
   public void stop(String value) {
      // Forwards the value only to children that also implement Playable. Other listeners are
      // skipped.
      for(AdElement listener : this.listeners) {
         if (listener instanceof Playable) {
            ((Playable)listener).stop(value);
         }
      }

   }

   @Override
   public void onValueChanged(String property, float value) {
      // Every property change is passed to all children first, so they re-read values that depend
      // on this group.
      for(AdElement listener : this.listeners) {
         listener.setScript(property);
      }

      // Only a position change moves the commands' hit areas. Other properties leave them alone.
      if (property.equals("x") || property.equals("y")) {
         for(ViewElement command : this.commands) {
            command.updateBounds();
         }
      }

      if (property.equals("visibility")) {
         // getAlpha folds in this group's visibility, its active value and the whole parent chain.
         // For example, visibility 1 with active 0 gives 0, so animations stop and sliders get
         // pause("false") even though the group's own visibility is 1.
         if (this.getAlpha() != 0.0F) {
            this.show();

            for(SlideUnlockView slider : this.sliders) {
               slider.pause("true");
            }
         } else {
            this.hide();

            for(SlideUnlockView slider : this.sliders) {
               slider.pause("false");
            }
         }

         if (this.name != null) {
            // Publishes the combined value as a string variable. For a group named "g" that is
            // fully shown, this sets "g.visibility" to "1.0".
            this.engineUtil.setVariable(this.name + ".visibility", this.getAlpha() + "");
         }

         return;
      }

   }

   /**
    * Returns true only when the end tag named tagName is reached. Returns false if the document
    * ends first or if anything throws, after printing the stack trace.
    */
   public boolean parseContent(XmlPullParser parser, String tagName) {
      XmlPullParser reader = parser;

      try {
         String nameValue = parser.getAttributeValue((String)null, "name");
         this.name = nameValue;
         this.xExpr = new Expression(this.engineUtil, "x", parser.getAttributeValue((String)null, "x"), 0.0F, (ExpressionListener)null, true);
         this.yExpr = new Expression(this.engineUtil, "y", parser.getAttributeValue((String)null, "y"), 0.0F, (ExpressionListener)null, true);
         // Short attribute names take priority: "w" over "width", "h" over "height", and further
         // down "rotation" over "angle".
         String attributeValue = parser.getAttributeValue((String)null, "w");
         String resolvedValue = attributeValue;
         if (attributeValue == null) {
            resolvedValue = parser.getAttributeValue((String)null, "width");
         }

         this.widthExpr = new Expression(this.engineUtil, "width", resolvedValue, 0.0F, (ExpressionListener)null, true);
         attributeValue = parser.getAttributeValue((String)null, "h");
         resolvedValue = attributeValue;
         if (attributeValue == null) {
            resolvedValue = parser.getAttributeValue((String)null, "height");
         }

         this.heightExpr = new Expression(this.engineUtil, "height", resolvedValue, 0.0F, (ExpressionListener)null, true);
         this.alphaExpr = new Expression(this.engineUtil, "alpha", parser.getAttributeValue((String)null, "alpha"), 255.0F, (ExpressionListener)null, false);
         attributeValue = parser.getAttributeValue((String)null, "rotation");
         resolvedValue = attributeValue;
         if (attributeValue == null) {
            resolvedValue = parser.getAttributeValue((String)null, "angle");
         }

         this.rotationExpr = new Expression(this.engineUtil, "rotation", resolvedValue, 0.0F, (ExpressionListener)null, false);
         this.rotationXExpr = new Expression(this.engineUtil, "rotationX", parser.getAttributeValue((String)null, "rotationX"), 0.0F, (ExpressionListener)null, false);
         this.rotationYExpr = new Expression(this.engineUtil, "rotationY", parser.getAttributeValue((String)null, "rotationY"), 0.0F, (ExpressionListener)null, false);
         // Evaluated once to a plain float, so later changes to the active attribute's inputs do
         // not update it. Only setActive does.
         this.activeValue = (new Expression(this.engineUtil, "active", parser.getAttributeValue((String)null, "active"), 1.0F, (ExpressionListener)null, false)).getValue();
         this.visibilityExpr = new Expression(this.engineUtil, "visibility", parser.getAttributeValue((String)null, "visibility"), 1.0F, (ExpressionListener)null, false);
         this.layeredExpr = new Expression(this.engineUtil, "layered", parser.getAttributeValue((String)null, "layered"), 0.0F, (ExpressionListener)null, false);
         this.clipExpr = new Expression(this.engineUtil, "clip", parser.getAttributeValue((String)null, "clip"), 0.0F, (ExpressionListener)null, false);

         while(true) {
            int eventType = reader.next();
            // 1, 2 and 3 are XmlPullParser's END_DOCUMENT, START_TAG and END_TAG. Text and other
            // events fall through to continue.
            if (eventType == 1) {
               return false;
            }

            if (eventType != 2) {
               // End tags with another name, such as those of unhandled children, are skipped. The
               // loop continues until this group's own closing tag.
               if (eventType != 3 || !reader.getName().equals(tagName)) {
                  continue;
               }

               // Listeners are attached only after all children are parsed and linked. layeredExpr
               // and clipExpr are never given this listener.
               this.updateExpressions();
               return true;
            }

            // Start tags with no registered handler are ignored, but the loop still reaches their
            // nested tags and handles them as direct children of this group.
            ValueTransformer handler = (ValueTransformer)this.parserHandlers.get(reader.getName());
            if (handler != null) { //从content中循环找对应的Parser，执行
               handler.transform(reader);
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Rounds to the nearest whole value on a 0–255 scale through the parent chain. For example, a
    * parent total of 128 gives a factor of 0.502. With alpha 255 and extraAlpha 255, the result is
    * 0.502 × 255 × 255 / 255 + 0.5, which truncates to 128. visibility and active are not included
    * here.
    */
   public float getTotalAlpha() {
      float par = parentGroup != null ? parentGroup.getTotalAlpha()/255 : 1;
      return (int) (par * alphaExpr.getValue() * this.extraAlpha /(float) 255 + 0.5F);
   }

   @Override
   public LayoutEngine getEngineUtil() {
      return this.engineUtil;
   }

   public ArrayList getListeners() {
      return this.listeners;
   }

   @Override
   public String getName() {
      return this.name;
   }

   public float getHeight() {
      return this.heightExpr.getValue();
   }

   public boolean isClipped() {
      // A null clip or any value other than exactly 1 counts as not clipped.
      return this.clipExpr != null && this.clipExpr.getValue() == 1.0F;
   }

   public ArrayList getImages() {
      return this.images;
   }

   @Override
   public void setActive(float active) {
      // Runs the visibility handling again, so a new active value immediately starts or stops the
      // animations and sets slider state.
      this.activeValue = active;
      this.onValueChanged("visibility", 0.0F);
   }

   @Override
   public void setExtraAlpha(float alpha) {
      this.extraAlpha = alpha;

      for(AdElement listener : this.listeners) {
         listener.setScript("alpha");
      }

   }

   @Override
   public void setExtraRotation(float rotation) {
      this.extraRotation = rotation;

      for(AdElement listener : this.listeners) {
         listener.setScript("rotation");
      }

   }

   @Override
   public void setExtraRotationX(float rotationX) {
      this.extraRotationX = rotationX;

      for(AdElement listener : this.listeners) {
         listener.setScript("rotationX");
      }

   }

   @Override
   public void setExtraRotationY(float rotationY) {
      this.extraRotationY = rotationY;

      for(AdElement listener : this.listeners) {
         listener.setScript("rotationY");
      }

   }

   @Override
   public void setVisibility(float visibility) {
      this.visibilityExpr.setValue(visibility);
   }

   /**
    * Absolute Y is the sum up the chain. For example, a parent at y 100, a child with y 20 and a
    * touchY of 5 give 125. getX works the same way.
    */
   public float getY() {
      float parentY = this.parentGroup != null ? this.parentGroup.getY() : 0.0F;
      return this.yExpr.getValue() + parentY + this.touchY + this.touchOffsetY;
   }

   public float getRotationX() {
      float parentRotationX = this.parentGroup != null ? this.parentGroup.getRotationX() : 0.0F;
      return this.rotationXExpr.getValue() + parentRotationX + this.extraRotationX;
   }

   public float getRotation() {
      float parentRotation = this.parentGroup != null ? this.parentGroup.getRotation() : 0.0F;
      return this.rotationExpr.getValue() + parentRotation + this.extraRotation;
   }

   /**
    * Multiplies instead of adding, so a zero anywhere in the parent chain, or a zero active value,
    * gives 0.
    */
   public float getAlpha() {
      float parentAlpha = this.parentGroup != null ? this.parentGroup.getAlpha() : 1.0F;
      return this.visibilityExpr.getValue() * parentAlpha * this.activeValue;
   }

   public float getRotationY() {
      float parentRotationY = this.parentGroup != null ? this.parentGroup.getRotationY() : 0.0F;
      return this.rotationYExpr.getValue() + parentRotationY + this.extraRotationY;
   }

   /**
    * Width and height are this group's own values only. They are not combined with the parent.
    */
   public float getWidth() {
      return this.widthExpr.getValue();
   }

   public float getX() {
      float parentX = this.parentGroup != null ? this.parentGroup.getX() : 0.0F;
      return this.xExpr.getValue() + parentX + this.touchX + this.touchOffsetX;
   }

   /**
    * Called after parsing, so changes to these expressions come back through onValueChanged under
    * the names given at construction.
    */
   public void updateExpressions() {
      this.xExpr.setListener(this);
      this.yExpr.setListener(this);
      this.widthExpr.setListener(this);
      this.heightExpr.setListener(this);
      this.alphaExpr.setListener(this);
      this.rotationExpr.setListener(this);
      this.rotationXExpr.setListener(this);
      this.rotationYExpr.setListener(this);
      this.visibilityExpr.setListener(this);
   }

   /**
    * Each entry adapts ValueTransformer to one private parse method. transform casts its input to
    * XmlPullParser and always returns null.
    */
   protected void registerParsers() {
      this.parserHandlers = new HashMap();
      this.parserHandlers.put("Image", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parseImage(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
      this.parserHandlers.put("Frame", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parseFrame(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
      this.parserHandlers.put("Text", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parseText(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
      this.parserHandlers.put("ImageNumber", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parseImageNumber(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
      this.parserHandlers.put("Slider", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parseSlider(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
      this.parserHandlers.put("Button", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parseButton(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
      this.parserHandlers.put("Group", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parseGroup(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
      this.parserHandlers.put("PositionAnimation", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parsePositionAnimation(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
      this.parserHandlers.put("AlphaAnimation", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parseAlphaAnimation(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
      this.parserHandlers.put("RotationAnimation", new ValueTransformer() {
         public Void parse(XmlPullParser input) {
            LkGroup.this.parseRotationAnimation(input);
            return null;
         }

         @Override
         public Object transform(Object input) {
            return parse((XmlPullParser) input);
         }
      });
   }

   /**
    * A parent calls this when its own property changes. It goes back into onValueChanged, so the
    * notice cascades to this group's children and further down the tree.
    */
   @Override
   public void setScript(String property) {
      this.onValueChanged(property, 0.0F);
   }
}
