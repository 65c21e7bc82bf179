package picker;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * This class encapsulates scrolling.
 */
public class Scroller {

    public final Interpolator mInterpolator;

    public final float mPpi;

    public int mMode;

    public int mStartX;
    public int mStartY;
    public int mFinalX;
    public int mFinalY;

    public int mMinX;
    public int mMaxX;
    public int mMinY;
    public int mMaxY;

    public int mCurrentVelocityX;
    public int mCurrentVelocityY;

    public long mStartTime;
    public int mDuration;
    public float mDurationReciprocal;
    public float mDeltaX;
    public float mDeltaY;
    public boolean mFinished;
    public float mVelocity;

    public float mCurrVelocity;

    public float mFlingFriction = ViewConfiguration.getScrollFriction();

    public int mFlingDistance;
    public float mDeceleration;
    /**
     * ln(0.78) / ln(0.9) is about 2.358, so DECELERATION_RATE - 1 is about 1.358 in the fling
     * exponents.
     */
    public static float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    private static final float INFLEXION = 0.35f; // Tension lines cross at (INFLEXION, 1)
    private static final float START_TENSION = 0.5f;
    private static final float END_TENSION = 1.0f;
    /**
     * Curve control points: P1 = 0.5 * 0.35 = 0.175 and P2 = 1 - 0.65 = 0.35.
     */
    private static final float P1 = START_TENSION * INFLEXION;
    private static final float P2 = 1.0f - END_TENSION * (1.0f - INFLEXION);

    private static final int NB_SAMPLES = 100;
    /**
     * One extra slot so index NB_SAMPLES can hold the exact endpoint 1.0.
     */
    public static final float[] SPLINE_POSITION = new float[NB_SAMPLES + 1];
    public static final float[] SPLINE_TIME = new float[NB_SAMPLES + 1];

    public float mPhysicalCoeff;
    public boolean mFlywheel = false;

    static {
        // Not reset per sample: alpha only grows, so each bisection can start from the previous
        // root.
        float xMin = 0.0f;
        float yMin = 0.0f;
        for (int i = 0; i < NB_SAMPLES; i++) {
            final float alpha = (float) i / NB_SAMPLES;

            float xMax = 1.0f;
            float x, tx, coef;
            // Bisect for the curve parameter whose time coordinate is within 1e-5 of alpha, then
            // store the position at that parameter.
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) break;
                if (tx > alpha) xMax = x;
                else xMin = x;
            }
            SPLINE_POSITION[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x;

            float yMax = 1.0f;
            float y, dy;
            // Inverse table: find where the position equals alpha and store its time.
            while (true) {
                y = yMin + (yMax - yMin) / 2.0f;
                coef = 3.0f * y * (1.0f - y);
                dy = coef * ((1.0f - y) * START_TENSION + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1E-5) break;
                if (dy > alpha) yMax = y;
                else yMin = y;
            }
            SPLINE_TIME[i] = coef * ((1.0f - y) * P1 + y * P2) + y * y * y;
        }
        // Both endpoints are pinned so a lookup at 1.0 gives exactly 1.0.
        SPLINE_POSITION[NB_SAMPLES] = SPLINE_TIME[NB_SAMPLES] = 1.0f;
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used.
     */
    public Scroller(Context context, Interpolator interpolator,
            boolean flywheel) {
        mFinished = true;
        if (interpolator == null) {
            mInterpolator = new ViscousInterpolator();
        } else {
            mInterpolator = interpolator;
        }
        // Density 2.0 gives 320 pixels per inch.
        mPpi = context.getResources().getDisplayMetrics().density * 160.0f;
        mDeceleration = SensorManager.GRAVITY_EARTH  // g (m/s^2)
                * 39.37f               // inch/meter
                * mPpi                 // pixels per inch
                * ViewConfiguration.getScrollFriction();
        mFlywheel = flywheel;
        mPhysicalCoeff = SensorManager.GRAVITY_EARTH * 39.37f * mPpi * 0.84f;
    }

    public final double getSplineDeceleration(float velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (mPhysicalCoeff * mFlingFriction));
    }

    /**
     * Start scrolling by providing a starting point, the distance to travel
     * and the duration of the scroll.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {

        // startScroll sets mode 0 and fling sets mode 1; fling reads this to estimate the current
        // speed.
        mMode = 0;
        mFinished = false;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = startX;
        mStartY = startY;
        mFinalX = startX + dx;
        mFinalY = startY + dy;
        mDeltaX = dx;
        mDeltaY = dy;
        // A zero duration gives an infinite reciprocal, not an exception.
        mDurationReciprocal = 1.0f / mDuration;
    }

    /**
     * Start scrolling based on a fling gesture. The distance travelled will
     * depend on the initial velocity of the fling.
     *
     * @param startX Starting point of the scroll (X)
     * @param startY Starting point of the scroll (Y)
     * @param velocityX Initial velocity of the fling (X) measured in pixels per
     *            second.
     * @param velocityY Initial velocity of the fling (Y) measured in pixels per
     *            second
     * @param minX Minimum X value. The scroller will not scroll past this
     *            point.
     * @param maxX Maximum X value. The scroller will not scroll past this
     *            point.
     * @param minY Minimum Y value. The scroller will not scroll past this
     *            point.
     * @param maxY Maximum Y value. The scroller will not scroll past this
     *            point.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                      int maxX, int minY, int maxY) {
        // Continue a scroll or fling in progress
        if (mFlywheel && !mFinished) {
            // In mode 1 the current speed is mCurrVelocity; otherwise it is estimated from
            // mVelocity minus deceleration over the elapsed milliseconds.
            float oldVel = mMode == 1 ? mCurrVelocity
                    : mVelocity - mDeceleration * (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime) / 2000.0f;

            float dx = (mFinalX - mStartX);
            float dy = (mFinalY - mStartY);
            float hyp = (float) Math.hypot(dx, dy);

            // If the start and final points coincide, hyp is 0 and these become NaN; NaN signs
            // never compare equal, so no velocity is added.
            float ndx = dx / hyp;
            float ndy = dy / hyp;

            float oldVelX = ndx * oldVel;
            float oldVelY = ndy * oldVel;
            // Boost only when both axes keep their direction; signum of 0 is 0, so an axis at rest
            // must stay at rest.
            if (Math.signum(velocityX) == Math.signum(oldVelX) &&
                    Math.signum(velocityY) == Math.signum(oldVelY)) {
                // Compound assignment to an int truncates the float sum toward zero.
                velocityX += oldVelX;
                velocityY += oldVelY;
            }
        }

        mMode = 1;
        mFinished = false;

        float velocity = (float) Math.hypot(velocityX, velocityY);

        mVelocity = velocity;
        // Zero velocity gives log(0) = -infinity, so mDuration and totalDistance both come out 0.
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        mDuration = (int) (1000.0 * Math.exp(l / decelMinusOne));

        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = startX;
        mStartY = startY;

        // Avoids 0/0 for zero velocity; the distance is 0 then, so the sign has no effect.
        final float velocityXSign = velocity != 0 ? velocityX / velocity : 1.0f;
        final float velocityYSign = velocity != 0 ? velocityY / velocity : 1.0f;

        final double totalDistance = mFlingFriction * mPhysicalCoeff
                * Math.exp(DECELERATION_RATE / decelMinusOne * getSplineDeceleration(velocity));
        // hypot is never negative, so this stores only the distance magnitude, never a direction.
        mFlingDistance = (int) (totalDistance * Math.signum(velocity));
        mMinX = minX;
        mMaxX = maxX;
        mMinY = minY;
        mMaxY = maxY;

        // The clamp applies min first and then max, so if mMinX > mMaxX the result is mMinX.
        mFinalX = startX + (int) Math.round(totalDistance * velocityXSign);
        // Pin to mMinX <= mFinalX <= mMaxX
        mFinalX = Math.min(mFinalX, mMaxX);
        mFinalX = Math.max(mFinalX, mMinX);

        mFinalY = startY + (int) Math.round(totalDistance * velocityYSign);
        // Pin to mMinY <= mFinalY <= mMaxY
        mFinalY = Math.min(mFinalY, mMaxY);
        mFinalY = Math.max(mFinalY, mMinY);
    }

    public static class ViscousInterpolator implements Interpolator {
        private static final float VISCOUS_FLUID_SCALE = 8.0f;

        public static final float VISCOUS_FLUID_NORMALIZE;
        public static final float VISCOUS_FLUID_OFFSET;

        static {

            // scales viscousFluid(1.0) to 1.0
            VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
            // account for very small floating-point error
            VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);
        }

        /**
         * Input is scaled by 8, then two exponential pieces meet at 1/e where the scaled x is 1.
         */
        public static float viscousFluid(float x) {
            x *= VISCOUS_FLUID_SCALE;

            if (x < 1.0f) {
                x -= (1.0f - (float) Math.exp(-x));
            } else {
                // Input 1 gives about 0.99942 here, which the normalize factor lifts to 1.
                float start = 0.36787944117f;   // 1/e == exp(-1)
                x = 1.0f - (float) Math.exp(1.0f - x);
                x = start + x * (1.0f - start);
            }
            return x;
        }

        @Override
        public float getInterpolation(float input) {
            final float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            // The offset is added only for positive values, so input 0 still maps exactly to 0.
            if (interpolated > 0) {
                return interpolated + VISCOUS_FLUID_OFFSET;
            }
            return interpolated;
        }
    }
}
