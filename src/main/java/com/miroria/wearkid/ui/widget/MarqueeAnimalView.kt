/*
 * Runs a horizontal text marquee inside a FrameLayout. Each TextView slides from the container's
 * right edge to past its left edge at a constant speed, and once it has fully entered, the next
 * view starts behind it, so texts follow each other in a chain. The text comes from the
 * RenderConfig holder's tags, cycled by selectedIndex. Finished views go into a capped queue that
 * obtainView reads before creating new ones. Attaching starts or resumes the chain and detaching
 * pauses it; with no factory set, no view is created.
 */
package com.miroria.wearkid.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.text.AppUtils
import app.home.banner.ui.RenderConfig
import app.barrage.widget.DialogMarker
import app.barrage.widget.ThresholdAnimatorListener
import java.util.ArrayDeque
import java.util.HashMap

class MarqueeAnimalView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0), Animator.AnimatorListener, View.OnAttachStateChangeListener {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    // 创建view线程可能造成问题.
    private val lock: Any = Any()
    /**
     * Finished views kept for reuse, read and written only under lock.
     */
    private val recycledViews = ArrayDeque<View>()
    /**
     * Running animators keyed by view and animator hash codes; onAnimationEnd rebuilds the same
     * key to remove the entry.
     */
    private val animators = HashMap<String, ObjectAnimator>()
    /**
     * When false, views still get text and size but are not animated, so the chain stops after the
     * first view.
     */
    var enableAnimated: Boolean = true
    private var factory: DialogMarker? = null

    init {
        addOnAttachStateChangeListener(this)
    }

    fun setFactory(factory: DialogMarker) {
        this.factory = factory
    }

    private fun scrollView(view: View?) {
        if (view == null) {
            return
        }

        factory?.apply {
            // 依次轮换显示文案
            val source = (this as RenderConfig).holder
            // tags must be non-empty, or the modulo divides by zero. With 3 tags and selectedIndex
            // 4, the view shows tags[1] and the index becomes 5.
            val texts = source.entity.tags
            (view as TextView).text = texts[source.selectedIndex++ % texts.size]
            // 先测量出view大小
            view.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // The size is written back so the view's layout width matches its current text after
            // relayout.
            val layoutParams = view.layoutParams
            layoutParams.width = view.measuredWidth
            layoutParams.height = view.measuredHeight
            view.layoutParams = layoutParams
        }

        if (!enableAnimated) {
            return
        }

        // The travel distance is containerWidth + viewWidth; e.g. a 300 px container and a 100 px
        // view give translationX 300 to -100.
        val viewWidth = view.measuredWidth
        val containerWidth = measuredWidth

        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            containerWidth.toFloat() /*初始位置 容器右侧 */,
            -viewWidth.toFloat() /* 结束位置 容器左侧之外 */
        )
        animator.interpolator = null

        // translationX 到达 containerWidth - viewWidth 时，开始滚动同一个容器中新的view对象
        val target = containerWidth - viewWidth
        // With those numbers the target is 200, where the view's right edge meets the container's
        // right edge. The callback starts the next view and removes its own listener, so each view
        // triggers exactly one successor.
        val listener = ThresholdAnimatorListener(target) {
            scrollView(obtainView())
            animator.removeUpdateListener(it)
        }
        animator.addUpdateListener(listener)
        animator.addListener(this)

        // 保持动画恒速
        factory?.apply {
            // That is 20 ms per pixel travelled, so 400 px takes 8000 ms. Without a factory the
            // animator keeps its default duration.
            animator.duration = (containerWidth + viewWidth) * 20L
        }

        "${view.hashCode()}-${animator.hashCode()}".also {
            // The animator is stored before start so the entry exists when onAnimationEnd removes
            // it.
            animators[it] = animator
            animator.start()
        }
    }

    private fun obtainView(): View? {
        synchronized(lock) {
            if (!isAttachedToWindow) {
                // A detached view yields null, which makes scrollView return and ends the chain.
                return null
            }
            if (recycledViews.isNotEmpty()) {
                return recycledViews.poll()
            }
        }

        factory?.apply {
            val textView = TextView((this as RenderConfig).context)
            textView.setPadding(
                0,0, AppUtils.dp2px(10f),0
            )
            textView.textSize = 12f
            textView.setTextColor(Color.WHITE)

            if (textView.layoutParams == null) {
                addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            } else {
                addView(textView)
            }
            return textView
        }

        return null
    }

    override fun onViewAttachedToWindow(v: View) {
        // A non-empty map means a detach paused running animations, so they are resumed instead of
        // starting a second chain.
        if (animators.isNotEmpty()) {
            animators.values.forEach { it.resume() }
        } else {
            // 除首次排版测量问题，防止首次view大小为0，采用延时
            if (this.measuredWidth == 0) {
                // Before the first layout the width is 0, which would give an animation range
                // starting at 0; posting defers the start until after layout.
                this.post { scrollView(obtainView()) }
            } else {
                scrollView(obtainView())
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Paused animators stay in the map so the next attach resumes them.
        animators.values.forEach { it.pause() }
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        val objectAnimator = animation as? ObjectAnimator
        val target = objectAnimator?.target
        if (target is View) {
            // Moves the view back to its start position at the container's right edge.
            target.translationX = measuredWidth.toFloat() // 重置动画到初始位置
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        val objectAnimator = animation as? ObjectAnimator
        if (objectAnimator != null) {
            val view = objectAnimator.target
            if (view is View) {
                "${view.hashCode()}-${objectAnimator.hashCode()}".also { animators.remove(it) }

                synchronized(lock) {
                    // The pool keeps at most 20 views; any further finished view is not queued.
                    if (recycledViews.size < 20) {
                        recycledViews.offer(view)
                    }
                }
            }

            objectAnimator.target = null // help gc
        }
    }
}
