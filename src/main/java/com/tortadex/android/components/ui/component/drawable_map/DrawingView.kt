/*
 * Lets the user draw a freehand stroke over a map and turns it into an assignment of unzoned
 * markers to the selected zone. Touch moves are recorded as integer screen points and traced into
 * a path drawn on the canvas. On release, the points are reduced to their convex hull, projected
 * to map coordinates through the layout reached via drawListener, and used as a polygon to test
 * markers against. Markers inside are added to the selected zone only if the zone-minimum rules
 * hold. The zone's hull polygon is then redrawn, the assignment is pushed onto the undo stack, and
 * an event reports either completion or the new stop count.
 */
package com.tortadex.android.components.ui.component.drawable_map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.driver.R
import com.tortadex.android.components.ui.component.drawable_map.ConvexHullBuilder
import kotlin.math.atan2

/**
 * Holds per-gesture state in points and path; each ACTION_DOWN, cancel or release resets them.
 */
class DrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Screen-space outline of the stroke in progress; it is reset on release, so a finished stroke
     * is never left on screen.
     */
    private var path: Path = Path()
    private var paint: Paint = Paint()
    /**
     * Integer screen coordinates of each ACTION_MOVE in the current stroke; ACTION_DOWN adds none,
     * and the list is emptied on cancel, release and clearDrawing.
     */
    val points = mutableListOf<Pair<Int, Int>>()

    /**
     * Cast to DrawableMapLayoutBinder on release; when it is null, or its layout is null, a
     * completed stroke assigns nothing.
     */
    var drawListener: DrawableMapHandler? = null

    init {
        paint.apply {
            isAntiAlias = true
            strokeWidth = 20f
            color = Color.parseColor("#4DF23D4F")
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
        }
    }

    // Clear the drawing
    fun clearDrawing() {
        // Resets and redraws only when move points were recorded.
        if (points.isNotEmpty()) {
            points.clear()
            path.reset()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves multi-pointer events unconsumed, so no stroke is tracked while
        // two or more fingers are down.
        if (event.pointerCount > 1) {
            return false
        }
        val x = event.x
        val y = event.y

        when (event.action) {
            // Down starts a new stroke and positions the path; no point is recorded.
            MotionEvent.ACTION_DOWN -> {
                points.clear()
                path.reset()
                path.moveTo(x, y)
            }
            // A cancelled gesture discards the stroke without any map processing.
            MotionEvent.ACTION_CANCEL -> {
                points.clear()
                path.reset()
            }
            MotionEvent.ACTION_MOVE -> {
                // The first two move events only reposition the path, so visible segments start
                // from the third move; every move is still recorded as a point.
                if (points.size > 1) {
                    path.lineTo(x, y)
                } else {
                    path.moveTo(x, y)
                }
                points.add(Pair(x.toInt(), y.toInt()))
            }

            MotionEvent.ACTION_UP -> {
                // The on-screen stroke is cleared on release whatever the outcome; the recorded
                // points drive everything below.
                path.reset()
                // A tap with no moves returns here, before invalidate.
                if (points.isEmpty()) {
                    return true
                }
                var pointsToDraw = points
                // Graham scan: with three or more points, the raw stroke is replaced by its convex
                // hull; shorter strokes pass on unchanged and are then dropped by the size check.
                if (points.size >= 3) {
                    // The pivot is the point with the smallest y, ties broken by the smallest x;
                    // it becomes the first hull vertex.
                    val pointWithSmallestY = points.minWithOrNull(compareBy({ it.second },
                        { it.first }))
                    // If we didn't find a point with the smallest Y, this is an empty array.
                    // This case should not happen, but we added it to avoid the compiler to throw an error.
                    if (pointWithSmallestY != null) {
                        // Drops every copy equal to the pivot, so repeated touches at that
                        // position don't re-enter the scan.
                        val pointsForOrdering = points.filter { it != pointWithSmallestY }
                        val orderedPoints = pointsForOrdering.sortedWith(
                            Comparator { first, second ->
                                // Sort by polar angle around the lowest point, nearer points first on ties
                                val firstAngle = atan2(
                                    (first.second - pointWithSmallestY.second).toDouble(),
                                    (first.first - pointWithSmallestY.first).toDouble()
                                )
                                val secondAngle = atan2(
                                    (second.second - pointWithSmallestY.second).toDouble(),
                                    (second.first - pointWithSmallestY.first).toDouble()
                                )
                                // Tie example: with pivot (0,0), the points (2,2) and (1,1) share
                                // the angle π/4, so (1,1) sorts first by squared distance 2 versus
                                // 8.
                                if (firstAngle != secondAngle) {
                                    firstAngle.compareTo(secondAngle)
                                } else {
                                    val firstDx = first.first - pointWithSmallestY.first
                                    val firstDy = first.second - pointWithSmallestY.second
                                    val secondDx = second.first - pointWithSmallestY.first
                                    val secondDy = second.second - pointWithSmallestY.second
                                    (firstDx * firstDx + firstDy * firstDy)
                                        .compareTo(secondDx * secondDx + secondDy * secondDy)
                                }
                            }
                        )
                        if (orderedPoints.isNotEmpty()) {
                            // The stack starts with the pivot and the first point by angle, and
                            // ends holding the hull vertices in scan order.
                            val stack =
                                mutableListOf(pointWithSmallestY, orderedPoints[0])
                            for (i in 1 until orderedPoints.size) {
                                // Pop the last point from the stack while the sequence of the last two points
                                // and the current point is not counter-clockwise.
                                var point = stack.removeAt(stack.lastIndex)
                                // Cross product of (point − top) and (current − top); a value ≤ 0
                                // pops point. With top (0,0) and point (2,0), current (1,1) gives
                                // 2·1 ≤ 0·1, which is false, so (2,0) stays; current (4,0) gives 0
                                // ≤ 0, which is true, so the collinear (2,0) is dropped.
                                while (stack.isNotEmpty() && ((point.first - stack.last().first) *
                                            (orderedPoints[i].second - stack.last().second) <=
                                            (point.second - stack.last().second) *
                                            (orderedPoints[i].first - stack.last().first))
                                ) {
                                    point = stack.removeAt(stack.lastIndex)
                                }
                                // The last point that passed the check goes back on before the
                                // current one.
                                stack.add(point)
                                stack.add(orderedPoints[i])
                            }
                            pointsToDraw = stack
                        }
                    }
                }

                // The size threshold below applies to the hull when one was built, not to the raw
                // stroke: 50 moves whose hull has 8 vertices are discarded.
                val polygonVertices = mutableListOf<LatLng?>()
                // Strokes with too few points are ignored
                if (pointsToDraw.size < 10) {
                    points.clear()
                    return true
                } else {
                    // Points are cleared before the layout block, so a rejected or skipped drawing
                    // leaves no stale stroke behind.
                    points.clear()
                    (drawListener as DrawableMapLayoutBinder?)?.layout?.apply {
                        // Each hull vertex is projected from screen pixels to map coordinates; a
                        // missing map or projection yields a null entry.
                        pointsToDraw.forEach {
                            polygonVertices.add(
                                googleMap?.projection?.fromScreenLocation(
                                    Point(
                                        it.first,
                                        it.second
                                    )
                                )
                            )
                        }
                        // Null projections are dropped, so the polygon can have fewer vertices
                        // than the hull.
                        val filteredPolygonVertices = polygonVertices.filterNotNull()
                        // Get all markers that are currently not assigned to any zone
                        val markersWithoutZone = markersById.filter { (key, _) ->
                            // Get all values of markerIds
                            val ids = zoneMarkerIds.values.flatten()
                            // A marker counts as unassigned when its id appears in no zone's id
                            // list.
                            !ids.contains(key)
                        }
                        // Keep the markers whose position lies inside the drawn polygon
                        val markersInsidePolygon =
                            markersWithoutZone.values.filter {
                                // Uses geodesic edges to test each unassigned marker's position
                                // against the drawn polygon.
                                com.google.maps.android.PolyUtil.containsLocation(it.position, filteredPolygonVertices, true)
                            }
                        // When the polygon covers no unassigned marker, ON_NO_MARKERS_IN_POLYGON
                        // is posted if configured and nothing is assigned.
                        if (markersInsidePolygon.isEmpty()) {
                            componentData?.postableEvents
                                ?.get("ON_NO_MARKERS_IN_POLYGON")
                                ?.let {
                                    triggerListenerRef?.get()?.let { triggerListener ->
                                        com.google.maps.android.clustering.c.q(
                                            "DrawableMap",
                                            it,
                                            null,
                                            triggerListener
                                        )
                                    }
                                }
                            // return@apply leaves only the layout block, so invalidate and return
                            // true still run.
                            return@apply
                        }

                        // The count is zonePolygons.size + 1 while the undo stack is empty and
                        // zonePolygons.size otherwise; each accepted drawing later pushes one undo
                        // entry.
                        val existingZone = undoStack.isEmpty()
                        val uniqueZoneCount = if (existingZone) {
                            zonePolygons.size + 1
                        } else {
                            zonePolygons.size
                        }
                        // Rejects a drawing that would take every unassigned marker while fewer
                        // than minimumZones zones are counted.
                        val minimumZoneSelection = markersWithoutZone.size == markersInsidePolygon.size &&
                                uniqueZoneCount < minimumZones
                        // Also rejects a drawing that leaves fewer unassigned markers than zones
                        // still needed. For example, with minimumZones 3, a count of 2 and 5
                        // unassigned markers, taking 4 leaves 1 ≥ 1 and passes, while taking all 5
                        // fails both checks.
                        val enoughZonesForUnassignedStops =
                            (markersWithoutZone.size - markersInsidePolygon.size) >=
                                    (minimumZones - uniqueZoneCount)
                        // A rejected drawing posts ON_ZONE_MINIMUM_UNREACHED if configured and
                        // changes nothing.
                        if (minimumZoneSelection || !enoughZonesForUnassignedStops) {
                            componentData?.postableEvents
                                ?.get("ON_ZONE_MINIMUM_UNREACHED")?.let {
                                    triggerListenerRef?.get()?.let { triggerListener ->
                                        com.google.maps.android.clustering.c.q(
                                            "DrawableMap",
                                            it,
                                            null,
                                            triggerListener
                                        )
                                    }
                                }
                            return@apply
                        }
                        // A zone must already be selected here; `!!` throws otherwise.
                        val zoneIdAssigned = selectedZone!!
                        // Add the markers to the selected zone
                        zoneMarkerIds[zoneIdAssigned.id]?.addAll(markersInsidePolygon.map {
                            // Marker tags are read as String ids; if the selected zone has no id
                            // list in zoneMarkerIds, nothing is added.
                            it.tag as String
                        })

                        // Calculate the convex hull for the selected zone markers
                        val markersFromSelectedZone =
                            markersById.filter { (key, _) ->
                                zoneMarkerIds[zoneIdAssigned.id]?.contains(key) == true
                            }.values
                        // This local points shadows the field and holds map positions. The zone's
                        // markers are gathered after the addAll, so they include earlier and new
                        // assignments. A lone marker is listed twice to give the polygon two
                        // vertices.
                        val points = if (markersFromSelectedZone.size == 1) {
                            listOf(
                                markersFromSelectedZone.first().position,
                                markersFromSelectedZone.first().position
                            )
                        } else {
                            ConvexHullBuilder.convexHull(markersFromSelectedZone.map {
                                it.position
                            })
                        }
                        // Creates the zone marker and updates the polygon
                        updateZoneMarker(points, zoneIdAssigned)
                        zonePolygons[zoneIdAssigned.id]?.remove()
                        // The zone's previous polygon is removed from the map before the new one
                        // replaces it in zonePolygons. Zone-definition colors are hex strings
                        // parsed with Color.parseColor; absent colors fall back to the default
                        // resources, and the stroke width falls back to 2. The undo entry that
                        // follows holds only the markers added by this drawing, and zoneDefinition
                        // must be non-null for the icon step.
                        zonePolygons[zoneIdAssigned.id] = googleMap?.addPolygon(
                            PolygonOptions()
                                .addAll(points)
                                .strokeColor(
                                    zoneIdAssigned.zoneDefinition?.colors?.strokeColor?.let { Color.parseColor(it) }
                                        ?: ContextCompat.getColor(
                                            this@DrawingView.context,
                                            R.color.components_default_drawable_map_stroke
                                        )
                                )
                                .fillColor(
                                    zoneIdAssigned.zoneDefinition?.colors?.fillColor?.let { Color.parseColor(it) }
                                        ?: ContextCompat.getColor(
                                            this@DrawingView.context,
                                            R.color.components_default_drawable_map_fill
                                        )
                                )
                                .strokeWidth(
                                    zoneIdAssigned.zoneDefinition?.colors?.strokeWidth ?: 2f
                                )
                        )
                        // Record the markers assigned by this drawing
                        undoStack.add(markersInsidePolygon.map { it.tag as String }.toMutableList())

                        // Show the zone's markers with the zone's default icon
                        addMarkersInZone(
                            zoneIdAssigned.id, zoneIdAssigned.zoneDefinition!!.mapIcons.default
                        )
                        // Markers still without a zone
                        val remainingMarkersWithoutZone = markersById.filter { (key, _) ->
                            // Get all values of markerIds
                            val ids = zoneMarkerIds.values.flatten()
                            // Recomputed after the assignment; an empty result means every marker
                            // now belongs to a zone.
                            !ids.contains(key)
                        }
                        if (remainingMarkersWithoutZone.isEmpty()) {
                            // Completion passes the selected zone's total marker count as a
                            // string.
                            sendFinishSelectionEvent(markersFromSelectedZone.size.toString(), false)
                        } else {
                            // Otherwise ON_DRAWN is posted with stops_count set to the zone's
                            // total marker count, not just the markers added by this drawing.
                            val stopsAssigned = markersFromSelectedZone.size
                            componentData?.postableEvents
                                ?.get("ON_DRAWN")?.let {
                                    triggerListenerRef?.get()?.trigger(
                                        EventTrigger2(
                                            "DrawableMap",
                                            it,
                                            androidx.camera.core.processing.i.y(
                                                "stops_count",
                                                stopsAssigned.toString()
                                            ) as Map<String, Any>
                                        )
                                    )
                                }
                        }
                    }
                }
            }
        }
        // Redraws after down, move and cancel, and after any release that reached the size check,
        // which shows the cleared path.
        invalidate()
        return true
    }
}
