/*
 * Shows an indoor floor map as a container whose children and marker are all drawn through one
 * Matrix that panning, pinch zoom and rotation, double-tap zoom and animated zoom-to-rect all
 * edit. Touches arrive in screen pixels: dispatchTouchEvent maps them into map space for the
 * children, then onTouchEvent and the gesture detector map them back through the matrix before
 * acting. Fit and zoom requests only store a target (fitRect, or focusPoint with zoomRect); the
 * next onDraw turns it into a matrix change or an animation. Every matrix change recomputes
 * inverseMatrix, and onDraw reports scale and rotation changes to mapStateListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.utils.INParser;

/**
 * This class specifies indoor map view.
 */
public class IndoorMapView extends FrameLayout implements OnMapReadyCallback {
	/**
	 * Gesture state: 0 is idle, 1 is a one-finger pan, 2 is pinch zoom/rotate or one-finger zoom
	 * after a quick second tap.
	 */
	private byte touchMode = 0;
	/**
	 * True from a down until movement past 5 dp or a scale gesture; an up while it is still true
	 * is reported as a tap.
	 */
	private Boolean pendingTap;
	protected float scale;
	private float rotation;
	private int viewHeight;
	private int viewWidth;
	private boolean sizeKnown;
	private float lastScale;
	private RectF fitRect;
	/**
	 * Multiplier for the next animated zoom, as the fraction of view width the target rect should
	 * cover; onDraw resets it to 1 after use.
	 */
	private float targetZoom;
	RectF zoomRect;
	/**
	 * Map-space centre of a pending zoomToRect; onDraw starts the animation and clears it, so one
	 * request gives one animation.
	 */
	private PointF focusPoint;
	private float rotationDelta;
	private int mapWidth;
	private int mapHeight;
	private float density;
	private INBuilding building;
	protected TapListener tapListener;
	protected LongClickListener longClickListener;
	private Point markerPoint;
	/**
	 * matrix maps map space to screen, inverseMatrix must be kept equal to its inverse after every
	 * change, and savedMatrix is the start state that gestures and animations rebuild from each
	 * frame.
	 */
	Matrix matrix = new Matrix();
	Matrix inverseMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	/**
	 * Map-space floor rectangle used to clamp panning; only the non-animated showFloor path sets
	 * it.
	 */
	private RectF floorBounds;
	private PointF downPoint = new PointF();
	private PointF pivotPoint = new PointF();
	private float baseSpacing = 1f;
	private float startAngle;
	/**
	 * Non-null while a two-pointer or double-tap zoom is active; pinch rotation is applied only
	 * when it is set.
	 */
	private float[] pointerCoords = null;
	/**
	 * Down time of the last single tap, used to detect a second tap within 300 ms; 0 means no tap
	 * is waiting.
	 */
	private long lastTapTime = 0;
	protected MapStateListener mapStateListener;
	INCompletionBlock completionBlock;
	protected FloorMapLayer overlay;

	/**
	 * Default constructor
	 *
	 * @param context The global information about an application environment
	 */
	IndoorMapView(final Context context, INBuilding building) {
		super(context);

		// The view starts and returns to a software layer; moves and zoom animations switch to a
		// hardware layer only while they run.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		sizeKnown = false;
		lastScale = 1;
		this.building = building;
		mapWidth = building.Mwidth;
		mapHeight = building.Mheight;
		density = getResources().getDisplayMetrics().density;

		// FrameLayout skips onDraw by default, and onDraw here applies pending fits and zooms and
		// reports scale and rotation.
		setWillNotDraw(false);

		// set double tap and long press listener
		final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Scales savedMatrix (the matrix at the last down) by a factor animated from 1 to
				// 2.5 about the view centre, so each frame starts again from the same base.
				AnimatorSet scaleAnimation = new AnimatorSet();
				final Matrix zoomMatrix = new Matrix();

				ValueAnimator zoomAnimator = ValueAnimator.ofFloat(1.0f, 2.5f);
				zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator valueAnimator) {

						zoomMatrix.set(savedMatrix);
						float scale = (float) valueAnimator.getAnimatedValue();

						float[] transfValues = new float[9];
						zoomMatrix.getValues(transfValues);

						// mapRadius(1) is the length a unit vector maps to, i.e. the current zoom
						// even under rotation; with current scale 4 the 2.5 step would give 10, so
						// the factor is cut to 7/4 = 1.75 and the total stays at 7.
						float currentScale = zoomMatrix.mapRadius(1f);
						if (scale * currentScale > 7f) {
							scale = 7f / currentScale;
						}

						zoomMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
						matrix.set(zoomMatrix);
						matrix.invert(inverseMatrix);
						invalidate();
					}
				});

				final long SCALE_DURATION = 150;

				scaleAnimation.setDuration(SCALE_DURATION);
				scaleAnimation.setInterpolator(new LinearInterpolator());
				scaleAnimation.play(zoomAnimator);
				scaleAnimation.start();
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				super.onLongPress(e);

				Point dotPoint = new Point((int) e.getX(), (int) e.getY());
				// Reports the long-press position converted to map coordinates.
				longClickListener.onLongClick(toMapPoint(dotPoint, IndoorMapView.this));
			}
		});

		// set on touch listener
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Passing a true result back stops Android from calling onTouchEvent for that
				// event.
				v.performClick();
				// The detector works in screen pixels, so its slop does not depend on the matrix.
				MotionEvent screenEvent = MotionEvent.obtain(event);
				screenEvent.transform(matrix);
				boolean handled = gestureDetector.onTouchEvent(screenEvent);
				screenEvent.recycle();
				return handled;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children are laid out in map space, so touches are mapped through the inverse matrix
		// before dispatch to hit them in their own coordinates.
		touchPoint[0] = ev.getX();
		touchPoint[1] = ev.getY();
		inverseMatrix.mapPoints(touchPoint);
		ev.setLocation(touchPoint[0], touchPoint[1]);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Pixels distance between points
	 */
	private static float spacing(MotionEvent event) {
		// Euclidean distance between the first two pointers, in the event's current coordinates.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private float[] transformPoints(float[] points) {
		// Maps in place and returns the same array.
		matrix.mapPoints(points);
		return points;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				// Every child is placed at the origin at its measured size, so all positioning
				// comes from the matrix in dispatchDraw.
				child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		// The marker and all children are drawn in map coordinates under the current matrix, so
		// the marker circle's radius of 10 scales with zoom.
		canvas.setMatrix(matrix);

		if (markerPoint != null) {
			canvas.drawCircle(markerPoint.x, markerPoint.y, 10, new Paint());
		}

		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The view size is read once from the first canvas and reused for all later fit, zoom and
		// pan limits.
		if (!sizeKnown) {
			viewHeight = canvas.getHeight();
			viewWidth = canvas.getWidth();
			sizeKnown = true;
		}

		if (fitRect != null) {
			float vw = viewWidth, vh = viewHeight;
			final Float dx = vw / 2 - fitRect.centerX();
			final Float dy = vh / 2 - fitRect.centerY();

			// Fits the rect into 98 percent of the view: for a 1000x800 view and a 500x500 rect,
			// width gives 1.96, but 500*1.96 = 980 exceeds 784, so height wins with 784/500 =
			// 1.568.
			float scale = 0.98f * vw / fitRect.width();

			if (fitRect.height() * scale > vh * 0.98f) {
				scale = vh * 0.98f / fitRect.height();
			}

			// Centres the rect by translating, then scales about the view centre, which keeps the
			// rect centred.
			matrix.setTranslate(dx, dy);
			matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
			savedMatrix.set(matrix);
			matrix.invert(inverseMatrix);
			// Clearing fitRect makes the fit a one-time step; the invalidate redraws with the new
			// matrix.
			fitRect = null;

			invalidate();
		}

		if (focusPoint != null) {
			float vw = viewWidth, vh = viewHeight;
			float[] values = new float[9];
			matrix.getValues(values);
			float[] coords = new float[2];
			coords[0] = focusPoint.x;
			coords[1] = focusPoint.y;
			// Screen position of the focus point, used to compute how far the map must move to
			// bring it to the view centre.
			matrix.mapPoints(coords);

			final float CoordsX = coords[0];
			final float CoordsY = coords[1];
			focusPoint = null;

			AnimatorSet translateAnimation = new AnimatorSet();
			final ValueAnimator translateAnimatorX = ValueAnimator.ofFloat(0, vw / 2 - CoordsX);
			final ValueAnimator translateAnimatorY = ValueAnimator.ofFloat(0, vh / 2 - CoordsY);
			final float cumulX = values[2];
			translateAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// postTranslate adds to the current matrix, so each frame subtracts the shift
					// already applied, taken from the translation terms refreshed in the Y
					// listener, leaving only the increment.
					float x = (float) animation.getAnimatedValue();
					x -= values[2] - cumulX;
					matrix.postTranslate(x, 0);
				}
			});

			final float cumulY = values[5];
			translateAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float y = (float) animation.getAnimatedValue();
					y -= values[5] - cumulY;
					matrix.postTranslate(0, y);

					// Only the Y listener refreshes the inverse, the cached values, savedMatrix
					// and the redraw, so the zoom phase starts from the fully translated matrix.
					matrix.invert(inverseMatrix);
					matrix.getValues(values);
					invalidate();
					savedMatrix.set(matrix);
				}
			});

			float scale = matrix.mapRadius(1.0f);
			// Zoom factor that makes the rect cover targetZoom of the view width: view 1000,
			// multiplier 0.5, rect width 200 at scale 1 gives 2.5.
			float targetScale = (vw * targetZoom) / Math.abs(zoomRect.width() * scale);
			targetZoom = 1.0f;

			final Matrix zoomMatrix = new Matrix();
			final ValueAnimator zoomAnimator = ValueAnimator.ofFloat(1.0f, targetScale);
			zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					zoomMatrix.set(savedMatrix);

					final float s = (float) valueAnimator.getAnimatedValue();
					zoomMatrix.postScale(s, s, getWidth() / 2, getHeight() / 2);
					matrix.set(zoomMatrix);
					matrix.invert(inverseMatrix);

					invalidate();
				}
			});

			final long ZOOM_DURATION = 350;

			translateAnimation.setDuration(ZOOM_DURATION);
			translateAnimation.setInterpolator(new LinearInterpolator());
			// Both translations run together, then the zoom, each for 350 ms.
			translateAnimation.play(translateAnimatorX).with(translateAnimatorY).before(zoomAnimator);
			translateAnimation.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// Clearing zoomRect lets zoomToRect accept the next request; the completion
					// block runs once and is dropped.
					zoomRect = null;
					setLayerType(View.LAYER_TYPE_SOFTWARE, null);

					if (completionBlock != null) {
						completionBlock.onComplete(true);
						completionBlock = null;
					}
				}
			});

			translateAnimation.start();
		}

		float[] values = new float[9];
		matrix.getValues(values);
		float scale = matrix.mapRadius(1.0f);
		// Rotation in whole degrees derived from the matrix's skew and scale terms; with scale
		// from mapRadius, listeners are notified only when either value changes.
		float rotation = Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));

		if (scale != lastScale) {
			this.scale = scale;
			lastScale = scale;
			mapStateListener.onScaleChanged(scale);
		}

		if (rotation != this.rotation) {
			this.rotation = rotation;
			mapStateListener.onRotationChanged(rotation);
		}
	}

	/**
	 * Zoom to a rect
	 *
	 * @param rect       The rect to zoom
	 * @param multiplier The zoom multiplier
	 * @param block      The sdk completion block
	 */
	public final void zoomToRect(RectF rect, float multiplier, INCompletionBlock block) {
		// Requests made while a zoom is still pending or running are ignored, including their
		// completion block.
		if (zoomRect == null) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
			focusPoint = new PointF(rect.centerX(), rect.centerY());
			zoomRect = rect;
			targetZoom = multiplier;
			completionBlock = block;

			invalidate();
		}
	}

	/**
	 * Fit to the map rects
	 *
	 * @param rects array of the rects
	 */
	void fitToRects(ArrayList<RectF> rects) {
		// Expects at least one rect; the loop grows the first rect's bounds into the union of all
		// rects.
		RectF firstRect = rects.get(0);
		float left = firstRect.left;
		float right = firstRect.right;
		float top = firstRect.top;
		float bottom = firstRect.bottom;

		for (int i = 1; i < rects.size(); i++) {
			RectF r = rects.get(i);
			if (left > r.left) left = r.left;
			if (right < r.right) right = r.right;
			if (top > r.top) top = r.top;
			if (bottom < r.bottom) bottom = r.bottom;
		}

		RectF unionRect = new RectF(left, top, right, bottom);
		float[] values = new float[9];

		matrix.getValues(values);

		// wi and hi are the union's size on screen; vpw and vph say how many times it fits into
		// the view width and height.
		float bx = matrix.mapRadius(1.0f);
		float wi = unionRect.width() * bx;
		float hi = unionRect.height() * bx;
		float vpw = viewWidth / wi;
		float vph = viewHeight / hi;

		// For wide or square unions, the multiplier is picked from vpw and whether one rect was
		// given; e.g. several rects with vpw 6 fall through to 0.75, while a single rect in that
		// range keeps 0.25.
		if (wi / hi >= 0.95) {
			if (vpw < 10 && vpw >= 7.5 && rects.size() != 1) {
				targetZoom = 0.5f;
			} else targetZoom = 0.25f;

			if (vpw >= 10 && rects.size() != 1) targetZoom = 0.2f;
			if (vpw < 10 && vpw >= 7.5 && rects.size() == 1) targetZoom = 0.25f;
			if (vpw < 7.5 && vpw >= 5 && rects.size() == 1) targetZoom = 0.25f;
			else if (vpw < 7.5 && vpw >= 5) targetZoom = 0.75f;
			if (vpw < 5 && rects.size() != 1) targetZoom = 0.95f;
		} else {
			if (rects.size() == 1) {
				targetZoom = 0.2f;
			} else targetZoom = wi / viewWidth * (vph - 0.3f);
		}
		zoomToRect(unionRect, targetZoom, null);
	}

	/**
	 * Show Floor of the Map
	 *
	 * @param floor   The floor to show
	 * @param animate Whether to animate when the floor is being shown
	 */
	void showFloor(INFloor floor, boolean animate) {
		RectF drawRect;
		// A positive ImagePreserve takes the bounds from the floor image rectangle; otherwise they
		// are the bounds of the SVG background path.
		if (floor.ImagePreserve > 0) {
			drawRect = new RectF(floor.ImageX, floor.ImageY, floor.ImageX + floor.ImageWidth, floor.ImageY + floor.ImageHeight);
		} else {
			Path bezPath = INParser.bezierPathWithSVGString(floor.SvgBackground);
			drawRect = new RectF();
			bezPath.computeBounds(drawRect, true);
		}

		if (animate) {
			fitRect = null;
			// Animated display zooms the floor to 98 percent of view width; otherwise the fit is
			// applied on the next draw and the rect also becomes the pan limit.
			zoomToRect(drawRect, 0.98f, null);
		} else {
			fitRect = drawRect;
			floorBounds = drawRect;
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/**
	 * Reused buffer for mapping each dispatched touch point through the inverse matrix.
	 */
	private float[] touchPoint = new float[2];

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		float[] touchCoords = new float[2];
		touchCoords[0] = motionEvent.getX();
		touchCoords[1] = motionEvent.getY();

		// The event arrives in map space from dispatchTouchEvent; mapping it through the matrix
		// brings it back to screen pixels for all gesture math below.
		touchCoords = transformPoints(touchCoords);
		motionEvent.setLocation(touchCoords[0], touchCoords[1]);

		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				long downTimeOriginal = motionEvent.getDownTime();
				long deltaTime = downTimeOriginal - lastTapTime;

				savedMatrix.set(matrix);
				touchMode = 1;
				pointerCoords = null;

				// A down within 300 ms and 40 dp of the previous tap starts a one-finger zoom
				// around that point instead of a pan; lastTapTime resets so a third tap is not
				// chained.
				if (deltaTime < 300) {
					float dx = downPoint.x - motionEvent.getX();
					float dy = downPoint.y - motionEvent.getY();
					float touchSlop = getResources().getDisplayMetrics().density * 40;

					if (Math.max(Math.abs(dx), Math.abs(dy)) < touchSlop) {
						savedMatrix.set(matrix);
						pivotPoint.set(motionEvent.getX(), motionEvent.getY());

						touchMode = 2;
						pointerCoords = new float[4];
						pointerCoords[0] = pointerCoords[1] = motionEvent.getX();
						pointerCoords[2] = pointerCoords[3] = motionEvent.getY();
					}

					lastTapTime = 0;
				} else {
					lastTapTime = downTimeOriginal;
				}

				downPoint.set(motionEvent.getX(), motionEvent.getY());
				pendingTap = true;
				break;

			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
				// Any up, including one finger of several, reports a pending tap once, in map
				// coordinates.
				if (pendingTap && tapListener != null) {
					Point point = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
					tapListener.onTap(toMapPoint(point, this));

					pendingTap = false;
				}

				touchMode = 0;
				pointerCoords = null;
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				baseSpacing = spacing(motionEvent);

				// A second finger starts scaling only if the fingers are more than 10 pixels
				// apart, which also keeps later divisions by baseSpacing away from tiny values.
				if (baseSpacing > 10f) {
					savedMatrix.set(matrix);
					pivotPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2,
								   (motionEvent.getY(0) + motionEvent.getY(1)) / 2);
					touchMode = 2;
				}

				pointerCoords = new float[4];
				pointerCoords[0] = motionEvent.getX(0);
				pointerCoords[1] = motionEvent.getX(1);
				pointerCoords[2] = motionEvent.getY(0);
				pointerCoords[3] = motionEvent.getY(1);

				// Start angle of the two-finger line; later moves rotate by the difference from
				// it.
				startAngle = angle(motionEvent);
				pendingTap = true;
				break;

			case MotionEvent.ACTION_MOVE:
				setLayerType(View.LAYER_TYPE_HARDWARE, null);

				if (touchMode == 1) {
					// Each move rebuilds from savedMatrix with the total offset since the down, so
					// rounding does not add up.
					matrix.set(savedMatrix);
					float dx = motionEvent.getX() - downPoint.x;
					float dy = motionEvent.getY() - downPoint.y;
					RectF mapRect = new RectF(floorBounds);
					matrix.mapRect(mapRect);
					float x = mapRect.left;
					float y = mapRect.top;
					float mapWidth = mapRect.width();
					float mapHeight = mapRect.height();

					// Clamps so the floor's left edge stays between -width and viewWidth: left at
					// 900 in a 1000 wide view with dx 200 becomes dx 100.
					if (dx > 0) {
						if (x + dx > viewWidth) dx = viewWidth - x;
					} else {
						if (x + dx < -mapWidth) dx = -mapWidth - x;
					}

					if (dy > 0) {
						if (y + dy > viewHeight) dy = viewHeight - y;
					} else {
						if (y + dy < -mapHeight) dy = -mapHeight - y;
					}

					matrix.postTranslate(dx, dy);
					matrix.invert(inverseMatrix);

					float deltaX = downPoint.x - motionEvent.getX();
					float deltaY = downPoint.y - motionEvent.getY();

					// Moving more than 5 dp from the down point cancels the tap and the double-tap
					// timer.
					if (Math.max(Math.abs(deltaX), Math.abs(deltaY)) > 5 * density) {
						lastTapTime = 0;
						pendingTap = false;
					}
				} else if (touchMode == 2) {
					matrix.set(savedMatrix);

					if (motionEvent.getPointerCount() > 1) {
						float spacing = spacing(motionEvent);

						if (spacing > 10 * density) {
							// Zoom relative to the finger spacing at the second down, clamped so
							// the map's width on screen (scale times map width) stays between 400
							// and 7000: scale 2, map width 1000, ratio 4 would give 8000, so it
							// becomes 3.5.
							float coefficient = spacing / baseSpacing;
							float scale = matrix.mapRadius(1.0f);

							if (coefficient >= 1) {
								if (scale * coefficient * mapWidth > 7000) {
									coefficient = 7000 / (scale * mapWidth);
								}
							} else {
								if (scale * coefficient * mapWidth < 400) {
									coefficient = 400 / (scale * mapWidth);
								}
							}

							matrix.postScale(coefficient, coefficient, pivotPoint.x, pivotPoint.y);
							if (pointerCoords != null) {
								rotationDelta = angle(motionEvent);
								rotationDelta -= startAngle;
								matrix.postRotate(rotationDelta, pivotPoint.x, pivotPoint.y);
							}
						}
					} else {
						// One-finger zoom scales by how far the finger has moved vertically from
						// the down point: y 500 against 400 gives 1.25 about the double-tap point.
						float coef = motionEvent.getY() / downPoint.y;
						matrix.postScale(coef, coef, pivotPoint.x, pivotPoint.y);
					}

					matrix.invert(inverseMatrix);
					pendingTap = false;
				}
				break;
		}

		// Every event redraws and is consumed.
		invalidate();
		return true;
	}

	/**
	 * Angle between points
	 *
	 * @param motionEvent The move motion event
	 * @return The angle value
	 */
	private static float angle(MotionEvent motionEvent) {
		// Direction in degrees, from -180 to 180, of the line from the second pointer to the
		// first.
		double x = motionEvent.getX(0) - motionEvent.getX(1);
		double y = motionEvent.getY(0) - motionEvent.getY(1);
		double radians = Math.atan2(y, x);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Convert screen point to map point
	 *
	 * @param point     A point on the partition of the screen where the click event occurred
	 * @param mapHolder The view with map
	 * @return The corresponding map point
	 */
	Point toMapPoint(Point point, View mapHolder) {
		float[] values = new float[9];
		matrix.getValues(values);

		int[] screenLocation = new int[2];
		int[] mapHolderLocation = new int[2];

		getLocationOnScreen(screenLocation);
		mapHolder.getLocationOnScreen(mapHolderLocation);

		float radius = matrix.mapRadius(1.0f);
		// Removes translation and divides by scale, then adds the offset between this view and
		// mapHolder on screen, which is zero when mapHolder is this view: translation (100,50),
		// scale 2 and point (300,250) give (100,100) before rotation.
		Point pos = new Point(screenLocation[0] - mapHolderLocation[0] + (int) ((point.x - values[2]) / radius),
				screenLocation[1] - mapHolderLocation[1] + (int) ((point.y - values[5]) / radius));

		float[] coords = new float[2];
		coords[0] = pos.x;
		coords[1] = pos.y;

		// Same whole-degree rotation as onDraw, applied to the unscaled point about the origin.
		float rot = Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
		Matrix matrix = new Matrix();

		matrix.reset();
		matrix.postRotate(rot);
		matrix.mapPoints(coords);

		int x = (int) coords[0];
		int y = (int) coords[1];

		return new Point(x, y);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) { }

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	protected void cleanup() {
		// Drops every child view.
		removeAllViews();
	}

	interface TapListener {
		/**
		 * Receives taps already converted to map coordinates.
		 */
		void onTap(Point point);
	}

	interface LongClickListener {
		/**
		 * Receives long presses already converted to map coordinates.
		 */
		void onLongClick(Point point);
	}
}
