/*
 * Maps a one-dimensional drag distance onto a polyline of points read from XML and reports the
 * resulting position. parse reads offset expressions from the current element's x and y attributes
 * and a list of Position children. It then picks the driving axis from the spread between the
 * first and last point. update feeds the drag value for that axis into computeAlongX or
 * computeAlongY, which clamp or extrapolate at the ends, interpolate linearly inside the matching
 * segment and store the result for the getters. parse must run before update, since both compute
 * methods read the points and offset expressions it fills.
 */
package com.zk.adengine.lk_unlock;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.LayoutEngine;

public class PositionPath {
    private LayoutEngine engine;

    /**
     * Raw list of PositionPoint in document order; the first and last entries are the path's ends
     * for clamping and axis choice.
     */
    private ArrayList points;
    /**
     * Set by parse when the end points differ more in y than in x; it selects which drag
     * coordinate update uses.
     */
    private boolean vertical;
    private float currentX;
    private float currentY;
    /**
     * Offsets added to every computed position, taken from the path element's own x and y
     * attributes.
     */
    private Expression xExpr;
    private Expression yExpr;

    public PositionPath( LayoutEngine engine ) {
        this.engine = engine;
        points = new ArrayList();
    }

    /**
     * Drag distance is measured from the first point's x, so moveDist 0 sits on the first point.
     * Example with points (0,0),(100,50), zero offsets and moveDist 40: currX is 40, the loop
     * picks segment 0–1 and dy is 40/100*50 = 20, giving (40,20). With reverse false, moveDist 150
     * clamps to (100,50); with reverse true it extends the last segment to (150,75).
     */
    private void computeAlongX( float moveDist, boolean reverse ) {
        float currX = moveDist + ((PositionPoint)points.get( 0 )).xExpr.getValue();
        PositionPoint startPoint = (PositionPoint)points.get( 0 );
        float startX = startPoint.xExpr.getValue();
        PositionPoint endPoint = (PositionPoint)points.get( points.size() - 1 );
        float endX = endPoint.xExpr.getValue();

        // Order the ends by x so the clamping tests below also work for paths drawn right to left.
        if ( startX > endX ) {
            PositionPoint d = startPoint;
            startPoint = endPoint;
            endPoint = d;

            float t = startX;
            startX = endX;
            endX = t;
        }

        PositionPoint lineStart = null;
        PositionPoint lineEnd = null;

        // Clamp to the path's ends unless extrapolating past them
        if ( currX <= startX && !reverse ) {
            currentX = startPoint.xExpr.getValue() + xExpr.getValue();
            currentY = startPoint.yExpr.getValue() + yExpr.getValue();
            return;
        }

        if ( currX >= endX && !reverse ) {
            currentX = endPoint.xExpr.getValue() + xExpr.getValue();
            currentY = endPoint.yExpr.getValue() + yExpr.getValue();
            return;
        }

        // When reverse is set, positions past an end are extrapolated along the first or last
        // segment instead of clamped; these branches need at least two points.
        if ( currX <= startX && reverse ) {
            lineStart = (PositionPoint)points.get( 0 );
            lineEnd = (PositionPoint)points.get( 1 );
        } else if ( currX >= endX && reverse ) {
            lineStart = (PositionPoint)points.get( points.size() - 2 );
            lineEnd = (PositionPoint)points.get( points.size() - 1 );
        } else {
            // Find the segment that contains the current position
            for ( int i = 0; i < points.size() - 1; i++ ) {
                lineStart = (PositionPoint)points.get( i );
                lineEnd = (PositionPoint)points.get( i + 1 );
                float t1 = currX - lineStart.xExpr.getValue();
                float t2 = currX - lineEnd.xExpr.getValue();
                // A non-positive product means currX lies between the two x values, inclusive; if
                // no segment matches, the last pair from the loop is used.
                if ( t1 * t2 <= 0.0F ) {
                    break;
                }
            }
        }

        // Linear interpolation: the fraction of the segment's x span covered, times its y span.
        float dy = ( currX - lineStart.xExpr.getValue() ) / ( lineEnd.xExpr.getValue() - lineStart.xExpr.getValue() )
            * ( lineEnd.yExpr.getValue() - lineStart.yExpr.getValue() );

        currentX = currX + xExpr.getValue();
        currentY = lineStart.yExpr.getValue() + dy + yExpr.getValue();
    }

    /**
     * Mirror of computeAlongX with the axes swapped: the drag distance is measured from the first
     * point's y, and x is interpolated. For points (0,0),(20,200) and moveDist 100, the segment
     * fraction is 0.5 and x becomes 10.
     */
    private void computeAlongY( float moveDist, boolean reverse ) {
        float currY = moveDist + ((PositionPoint)points.get( 0 )).yExpr.getValue();
        PositionPoint startPoint = (PositionPoint)points.get( 0 );
        float startY = startPoint.yExpr.getValue();
        PositionPoint endPoint = (PositionPoint)points.get( points.size() - 1 );
        float endY = endPoint.yExpr.getValue();

        if ( startY > endY ) {
            PositionPoint d = startPoint;
            startPoint = endPoint;
            endPoint = d;

            float t = startY;
            startY = endY;
            endY = t;
        }

        PositionPoint lineStart = null;
        PositionPoint lineEnd = null;

        // Clamp to the path's ends unless extrapolating past them
        if ( currY <= startY && !reverse ) {
            currentX = startPoint.xExpr.getValue() + xExpr.getValue();
            currentY = startPoint.yExpr.getValue() + yExpr.getValue();
            return;
        }

        if ( currY >= endY && !reverse ) {
            currentX = endPoint.xExpr.getValue() + xExpr.getValue();
            currentY = endPoint.yExpr.getValue() + yExpr.getValue();
            return;
        }

        if ( currY <= startY && reverse ) {
            lineStart = (PositionPoint)points.get( 0 );
            lineEnd = (PositionPoint)points.get( 1 );
        } else if ( currY >= endY && reverse ) {
            lineStart = (PositionPoint)points.get( points.size() - 2 );
            lineEnd = (PositionPoint)points.get( points.size() - 1 );
        } else {
            // Find the segment that contains the current position
            for ( int i = 0; i < points.size() - 1; i++ ) {
                lineStart = (PositionPoint)points.get( i );
                lineEnd = (PositionPoint)points.get( i + 1 );
                float t1 = currY - lineStart.yExpr.getValue();
                float t2 = currY - lineEnd.yExpr.getValue();
                if ( t1 * t2 <= 0.0F ) {
                    break;
                }
            }
        }

        float dx = ( currY - lineStart.yExpr.getValue() ) / ( lineEnd.yExpr.getValue() - lineStart.yExpr.getValue() )
            * ( lineEnd.xExpr.getValue() - lineStart.xExpr.getValue() );

        currentX = lineStart.xExpr.getValue() + dx + xExpr.getValue();
        currentY = currY + yExpr.getValue();
    }

    public float getCurrentY() {
        return currentY;
    }

    /**
     * Only the coordinate for the axis chosen in parse is used; the other argument is ignored.
     */
    public void update( float x, float y, boolean reverse ) {
        if ( !vertical ) {
            computeAlongX( x, reverse );
        } else {
            computeAlongY( y, reverse );
        }
    }

    /**
     * Expects the parser on the path's start tag. Returns true once the matching endTag closes,
     * and false at end of document or on a parser or I/O error. Assumes at least one Position
     * child, because the first and last points are read at the end tag.
     */
    public boolean parse( XmlPullParser parser, String endTag ) {
        try {
            xExpr = new Expression( engine, null, parser.getAttributeValue( null, "x" ), 0.0F, null, true );
            yExpr = new Expression( engine, null, parser.getAttributeValue( null, "y" ), 0.0F, null, true );

            for ( int eventType = parser.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next() ) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Position tags at any nesting depth are collected; other start tags are
                        // skipped.
                        if ( parser.getName().equals( "Position" ) ) {
                            PositionPoint point = new PositionPoint(
                                new Expression( engine, null, parser.getAttributeValue( null, "x" ), 0.0F, null, true ),
                                new Expression( engine, null, parser.getAttributeValue( null, "y" ), 0.0F, null, true )
                            );
                            points.add( point );
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ( parser.getName().equals( endTag ) ) {
                            PositionPoint startPoint = (PositionPoint)points.get( 0 );
                            PositionPoint endPoint = (PositionPoint)points.get( points.size() - 1 );
                            // Example: ends (0,0) and (30,200) give dx 30 and dy 200, so the path
                            // becomes vertical; equal spreads stay horizontal.
                            float dx = Math.abs( startPoint.xExpr.getValue() - endPoint.xExpr.getValue() );
                            float dy = Math.abs( startPoint.yExpr.getValue() - endPoint.yExpr.getValue() );
                            // Follow the y axis when the path spans more vertically than horizontally
                            if ( dx < dy ) {
                                vertical = true;
                            }
                            return true;
                        }
                        break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public float getCurrentX() {
        return currentX;
    }

    /**
     * Keeps a point's coordinates as expressions, so they are read through getValue on every
     * computation rather than fixed at parse time.
     */
    private static class PositionPoint {
        Expression xExpr;
        Expression yExpr;

        public PositionPoint( Expression xExpr, Expression yExpr ) {
            this.xExpr = xExpr;
            this.yExpr = yExpr;
        }
    }
}
