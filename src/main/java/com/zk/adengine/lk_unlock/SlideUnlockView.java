/*
 * Drives a slide-to-unlock control in which the start item is dragged by touch, and dropping it
 * onto an end item launches that item. The constructor registers the view in the engine's sliders
 * list. parseXml then reads attributes, finds or creates engine variables named after the widget,
 * and builds one UnlockSwipeItem per StartPoint and EndPoint child. Touch callbacks move the start
 * item and mark the end items it overlaps. They keep one state code (0 shown and at rest, 1
 * dragging, 2 over an end item, 3 hidden) in step across the view, its items and the widget's
 * .state variable, and visibility and always expressions report changes back through
 * onValueChanged.
 */
package com.zk.adengine.lk_unlock;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.Expression.ExpressionListener;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.Playable;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;
import com.zk.adengine.lk_variable.Variable;

public class SlideUnlockView implements ExpressionListener, Playable, TouchListener {
    protected LayoutEngine engine;
    // -1 until set; 3 means hidden
    protected int state;

    /**
     * Passed to animateBack as its first two arguments when the start item is released off target
     * or the touch is cancelled.
     */
    protected Expression bounceSpeedExpr;
    protected Expression bounceAccelExpr;
    protected Expression alwaysExpr;
    protected Expression visibilityExpr;

    /**
     * The draggable item; acceptTouch starts a gesture only inside it.
     */
    protected UnlockSwipeItem startSegment;
    /**
     * UnlockSwipeItem targets, in document order.
     */
    protected ArrayList endSegments;
    /**
     * Parsed from the comma-separated keyPoint attribute and handed to every animateBack call;
     * null when the attribute is absent.
     */
    protected float[] keyPoints;
    protected String widgetName;
    /**
     * Set during each move when the start item's position lies inside an end item; hitSegment is
     * the last such item in list order.
     */
    protected boolean hitChild;
    protected UnlockSwipeItem hitSegment;

    /**
     * Engine variables published under the widget name; all stay null when the element has no name
     * attribute, so each use is guarded by a widgetName check.
     */
    protected Variable moveXVar;
    protected Variable moveYVar;
    protected Variable moveDistVar;
    protected Variable stateVar;
    /**
     * Main-looper handler, used to delay the snap-back after a drop on a target.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    public SlideUnlockView( LayoutEngine d ) {
        engine = d;
        endSegments = new ArrayList();
        state = -1;
        engine.sliders.add( this );
    }

    private void notifyEngine() {
        engine.updateSliderState( this );
    }

    /**
     * Exactly 1.0 shows the widget and resets every item to state 0; any other value hides it with
     * state 3. The .visibility variable is written too when the widget has a name.
     */
    private void applyVisibility(float value) {
        int state;
        if ( value == 1.0F ) {
            state = 0;
            setState( 0 );
            startSegment.setState( 0 );

            for ( Object endPart : endSegments ) {
                ( (UnlockSwipeItem)endPart ).setState( 0 );
            }

            if ( widgetName != null ) {
                engine.setVariable( widgetName + ".visibility", "1" );
            }
        } else {
            state = 3;
            this.state = 3;
            startSegment.setState( 3 );

            for ( Object endPart : endSegments ) {
                ( (UnlockSwipeItem)endPart ).setState( 3 );
            }

            if ( widgetName != null ) {
                engine.setVariable( widgetName + ".visibility", "0" );
            }
        }
        setState( state );
    }

    private void parseAttributes( XmlPullParser source ) {
        try {
            parseVariables( source );
            bounceSpeedExpr = new Expression( engine, null, source.getAttributeValue( null, "bounceInitSpeed" ), 0.0F, null, true );
            bounceAccelExpr = new Expression( engine, null, source.getAttributeValue( null, "bounceAccelation" ), 0.0F, null, true );
            visibilityExpr = new Expression( engine, null, source.getAttributeValue( null, "visibility" ), 1.0F, null, false );
            alwaysExpr = new Expression( engine, "always", source.getAttributeValue( null, "always" ), 0.0F, null, false );
            // Example: keyPoint "0,50,100" yields {0.0, 50.0, 100.0}.
            String keyPointsStr = source.getAttributeValue( null, "keyPoint" );
            if ( keyPointsStr != null ) {
                String[] split = keyPointsStr.split( "," );
                keyPoints = new float[split.length];
                int length = split.length;
                for ( int i = 0; i < length; i++ ) {
                    float val = Float.parseFloat( split[i] );
                    this.keyPoints[i] = val;
                }
            }
        } catch ( Throwable e ) {
            e.printStackTrace();
        }
    }

    /**
     * Find-or-create: an existing variable with the same name is reused, so every reference to a
     * name such as widget.move_x shares one Variable.
     */
    private void parseVariables( XmlPullParser source ) {
        widgetName = source.getAttributeValue( null, "name" );
        if ( widgetName != null ) {
            moveXVar = engine.variables.find( widgetName + ".move_x" );
            if ( moveXVar == null ) {
                moveXVar = new Variable( engine, widgetName + ".move_x" );
                engine.variables.put( moveXVar );
            }

            moveYVar = engine.variables.find( widgetName + ".move_y" );
            if ( moveYVar == null ) {
                moveYVar = new Variable( engine, widgetName + ".move_y" );
                engine.variables.put( moveYVar );
            }

            moveDistVar = engine.variables.find( widgetName + ".move_dist" );
            if ( moveDistVar == null ) {
                moveDistVar = new Variable( engine, widgetName + ".move_dist" );
                engine.variables.put( moveDistVar );
            }

            stateVar = engine.variables.find( widgetName + ".state" );
            if ( stateVar == null ) {
                stateVar = new Variable( engine, widgetName + ".state" );
                engine.variables.put( stateVar );
            }
        }
    }

    /**
     * Writes the .state variable only on change and only for states below 3, so hiding never
     * publishes 3 there.
     */
    protected void setState( int s ) {
        if ( state != s ) {
            state = s;
            if ( widgetName != null && s < 3 ) {
                stateVar.setValue( s + "" );
            }
        }
    }

    /**
     * Only a visible widget accepts touches, and only when they land inside the start item.
     */
    @Override
    public boolean acceptTouch( float x, float y ) {
        if ( state != 3 ) {
            return startSegment.contains( x, y );
        }
        return false;
    }

    /**
     * Moves the start item, then tests each end item against the start item's new position.
     * Entering state 2 vibrates once, because the check against the item's current state skips
     * repeats while it stays over a target.
     */
    @Override
    public void onTouchMove(float x, float y) {
        updateMove( x, y, false );
        hitChild = false;
        hitSegment = null;

        for ( Object o : endSegments ) {
            UnlockSwipeItem segment = (UnlockSwipeItem) o;
            if ( segment.contains( startSegment.getX(), startSegment.getY() ) ) {
                hitChild = true;
                hitSegment = segment;
                segment.setState( 2 );
            } else {
                segment.setState( 1 );
            }
        }

        if ( hitChild ) {
            if ( startSegment.getState() != 2 ) {
                startSegment.setState( 2 );
                setState( 2 );
                engine.vibrate( 50L );
            }
        } else if ( startSegment.getState() != 1 ) {
            startSegment.setState( 1 );
            setState( 1 );
        }
    }

    /**
     * A drop on an end item launches it; otherwise the device vibrates. From state 2 the start
     * item returns after 100 ms on the main looper with the fixed arguments -1 and 0; from any
     * other state it uses the parsed bounce speed and acceleration.
     */
    @Override
    public void onTouchUp(float x, float y) {
        if ( hitChild ) {
            hitSegment.launch();
        } else {
            engine.vibrate( 50L );
        }

        if ( state == 2 ) {
            handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    startSegment.animateBack( -1.0F, 0.0F, SlideUnlockView.this, keyPoints );
                }
            }, 100L );
        } else {
            startSegment.animateBack( bounceSpeedExpr.getValue(), bounceAccelExpr.getValue(), this, keyPoints );
        }
    }

    /**
     * Puts every item into state 1 and passes the touch point to setStartPosition before any move
     * arrives.
     */
    @Override
    public void onTouchDown(float x, float y) {
        startSegment.setState( 1 );
        hitChild = false;
        hitSegment = null;

        for ( Object o : endSegments ) {
            ( (UnlockSwipeItem) o ).setState( 1 );
        }

        setState( 1 );
        startSegment.setStartPosition( x, y );
        engine.vibrate( 50L );
    }

    @Override
    public void onTouchCancel( float x, float y ) {
        startSegment.animateBack( bounceSpeedExpr.getValue(), bounceAccelExpr.getValue(), this, keyPoints );
    }

    /**
     * Returns the expression's name, or defaultValue when the expression itself is null.
     */
    public String valueOr( Expression expr, String defaultValue ) {
        return expr != null ? expr.name : defaultValue;
    }

    /**
     * Positions are published unscaled: offsets are divided by engine.scale, and move_dist is the
     * Euclidean length. Example: offsets (30,40) with scale 2 give move_x 15.0, move_y 20.0 and
     * move_dist 25.0.
     */
    public void updateMove( float x, float y, boolean reverse ) {
        startSegment.moveTo( x, y, reverse );
        startSegment.updateStatesPosition();
        if ( widgetName != null ) {
            moveXVar.setValue( startSegment.getOffsetX() / engine.scale + "" );
            moveYVar.setValue( startSegment.getOffsetY() / engine.scale + "" );
            moveDistVar.setValue(
                Math.sqrt(
                    startSegment.getOffsetX() * startSegment.getOffsetX() +
                    startSegment.getOffsetY() * startSegment.getOffsetY()
                ) / engine.scale + ""
            );
        }
    }

    /**
     * Returns true only when endTag closes after every child parsed; a failed child, end of
     * document or any throwable yields false. The visibility and always listeners are attached
     * only after a complete parse.
     */
    public boolean parseXml( XmlPullParser source, String endTag ) {
        parseAttributes( source );

        try {
            for ( int eventType = source.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = source.next() ) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ( source.getName().equals( "StartPoint" ) ) {
                            startSegment = new UnlockSwipeItem( engine );
                            if ( !startSegment.parseElement( source, "StartPoint" ) ) {
                                return false;
                            }
                        } else if ( source.getName().equals( "EndPoint" ) ) {
                            UnlockSwipeItem end = new UnlockSwipeItem( engine );
                            if ( !end.parseElement( source, "EndPoint" ) ) {
                                return false;
                            }
                            endSegments.add( end );
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ( source.getName().equals( endTag ) ) {
                            // A single end point shares its path with the start point
                            if ( endSegments.size() == 1 ) {
                                startSegment.path = ( (UnlockSwipeItem) endSegments.get( 0 ) ).path;
                            }
                            visibilityExpr.setListener( this );
                            alwaysExpr.setListener( this );
                            return true;
                        }
                        break;
                }
            }
            return false;
        } catch ( Throwable e ) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * visibilityExpr is the only listened expression built with a null name, so a null key means
     * visibility changed. A key equal to the always expression's name passes this slider to
     * engine.updateSliderState.
     */
    @Override
    public void onValueChanged( String key, float value ) {
        if ( key == null ) {
            applyVisibility( value );
        } else if ( valueOr( alwaysExpr, "always" ).equals( key ) ) {
            notifyEngine();
        }
    }

    /**
     * Clears engine.enabled and, unless the widget is hidden, returns the view and every item to
     * state 0.
     */
    public void reset() {
        engine.enabled = false;
        if ( state != 3 ) {
            startSegment.setState( 0 );

            for ( Object endPart : endSegments ) {
                ( (UnlockSwipeItem)endPart ).setState( 0 );
            }
            setState( 0 );
        }
    }

    /**
     * True only when the always expression evaluates to exactly 1.0.
     */
    public boolean isAlways() {
        return alwaysExpr.getValue() == 1.0F;
    }

    @Override
    public String getName() {
        return widgetName;
    }

    @Override
    public void play(String playId) {

    }

    /**
     * playId "true" shows the widget and "false" hides it, as applyVisibility does. "toggle" hides
     * from state 0 and shows from any other state, including 1 and 2; other values do nothing.
     */
    @Override
    public void pause(String playId) {
        if ( playId.equals( "true" ) ) {
            startSegment.setState( 0 );

            for ( Object o : endSegments ) {
                ( (UnlockSwipeItem) o ).setState( 0 );
            }

            if ( widgetName != null ) {
                engine.setVariable( widgetName + ".visibility", "1" );
            }
            setState( 0 );
        } else if ( playId.equals( "false" ) ) {
            startSegment.setState( 3 );

            for ( Object o : endSegments ) {
                ( (UnlockSwipeItem) o ).setState( 3 );
            }

            if ( widgetName != null ) {
                engine.setVariable( widgetName + ".visibility", "0" );
            }
            setState( 3 );
        } else if ( playId.equals( "toggle" ) ) {
            onValueChanged( null, state == 0 ? 0.0F : 1.0F );
        }
    }

    @Override
    public void stop(String playId) {
        pause( playId );
    }

    /**
     * Reports true only while the widget is hidden (state 3).
     */
    @Override
    public boolean isAnimated() {
        return state == 3;
    }

    @Override
    public void onSingleTap() {

    }

    @Override
    public void onDoubleTap() {

    }
}
