// Small replacement for yuyakaido's CardStackView (com.yuyakaido.android.cardstackview): lays out the
// adapter's items from topPosition on as a stack of cards. Dragging the top card moves and tilts it;
// let go past the swipe threshold it flies off and the next card comes up, otherwise it returns.
package com.yuyakaido.android.cardstackview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CardStackLayoutManager(
    context: Context,
    private val listener: CardStackListener
) : RecyclerView.LayoutManager() {

    private val density = context.resources.displayMetrics.density
    private var stackFrom = StackFrom.None
    private var visibleCount = 3
    private var translationInterval = 8f
    private var scaleInterval = 0.95f
    private var swipeThreshold = 0.3f
    private var maxDegree = 20f
    private var directions: List<Direction> = Direction.HORIZONTAL
    private var canScrollHorizontal = true
    private var canScrollVertical = true

    /** Adapter position of the card on top of the stack. */
    var topPosition = 0
        private set
    private var appearedPosition = RecyclerView.NO_POSITION
    private var dragX = 0f
    private var dragY = 0f
    private var settling = false

    fun setStackFrom(stackFrom: StackFrom) { this.stackFrom = stackFrom; requestLayout() }
    fun setVisibleCount(visibleCount: Int) { this.visibleCount = visibleCount; requestLayout() }
    fun setTranslationInterval(translationInterval: Float) { this.translationInterval = translationInterval; requestLayout() }
    fun setScaleInterval(scaleInterval: Float) { this.scaleInterval = scaleInterval; requestLayout() }
    fun setSwipeThreshold(swipeThreshold: Float) { this.swipeThreshold = swipeThreshold }
    fun setMaxDegree(maxDegree: Float) { this.maxDegree = maxDegree }
    fun setDirections(directions: List<Direction>) { this.directions = directions }
    fun setCanScrollHorizontal(canScrollHorizontal: Boolean) { this.canScrollHorizontal = canScrollHorizontal }
    fun setCanScrollVertical(canScrollVertical: Boolean) { this.canScrollVertical = canScrollVertical }
    // Cards here may always be swiped by the user and by code, the one method there is.
    fun setSwipeableMethod(swipeableMethod: SwipeableMethod) {}

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom
        // The top card is added last, so that it is drawn over the others.
        for (position in min(topPosition + visibleCount, state.itemCount) - 1 downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val cardWidth = getDecoratedMeasuredWidth(view)
            val cardHeight = getDecoratedMeasuredHeight(view)
            val left = paddingLeft + (availableWidth - cardWidth) / 2
            val top = paddingTop + (availableHeight - cardHeight) / 2
            layoutDecoratedWithMargins(view, left, top, left + cardWidth, top + cardHeight)
        }
        updateCards()
        val top = findViewByPosition(topPosition)
        if (top != null && appearedPosition != topPosition) {
            appearedPosition = topPosition
            val position = topPosition
            top.post { listener.onCardAppeared(top, position) }
        }
    }

    override fun canScrollHorizontally() = canScrollHorizontal && !settling && topPosition < itemCount

    override fun canScrollVertically() = canScrollVertical && !settling && topPosition < itemCount

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        drag(-dx.toFloat(), 0f)
        return dx
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        drag(0f, -dy.toFloat())
        return dy
    }

    // The drag has ended: past the threshold in an allowed direction the card goes, else it returns.
    override fun onScrollStateChanged(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || settling || (dragX == 0f && dragY == 0f)) return
        val direction = dragDirection()
        if (dragRatio() >= swipeThreshold && direction in directions) {
            swipeTop(direction)
        } else {
            settle(0f, 0f) { listener.onCardCanceled() }
        }
    }

    /** Swipes the top card off in [direction] and brings up the next one. */
    internal fun swipeTop(direction: Direction = if (Direction.Right in directions) Direction.Right else directions.first()) {
        if (settling || topPosition >= itemCount) return
        val toX = when (direction) { Direction.Left -> -1.5f * width; Direction.Right -> 1.5f * width; else -> dragX }
        val toY = when (direction) { Direction.Top -> -1.5f * height; Direction.Bottom -> 1.5f * height; else -> dragY }
        settle(toX, toY) {
            val position = topPosition
            val view = findViewByPosition(position)
            topPosition++
            dragX = 0f
            dragY = 0f
            listener.onCardSwiped(direction)
            listener.onCardDisappeared(view, position)
            requestLayout()
        }
    }

    /** Starts the stack again from the first card. */
    internal fun restart() {
        topPosition = 0
        appearedPosition = RecyclerView.NO_POSITION
        dragX = 0f
        dragY = 0f
        requestLayout()
    }

    private fun drag(x: Float, y: Float) {
        if (settling || topPosition >= itemCount) return
        dragX += x
        dragY += y
        updateCards()
        listener.onCardDragging(dragDirection(), dragRatio())
    }

    private fun settle(toX: Float, toY: Float, onEnd: () -> Unit) {
        settling = true
        val fromX = dragX
        val fromY = dragY
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            addUpdateListener {
                dragX = fromX + (toX - fromX) * it.animatedFraction
                dragY = fromY + (toY - fromY) * it.animatedFraction
                updateCards()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    settling = false
                    onEnd()
                }
            })
            start()
        }
    }

    private fun dragRatio(): Float {
        if (width == 0 || height == 0) return 0f
        return min(1f, max(abs(dragX) / width, abs(dragY) / height))
    }

    private fun dragDirection() = if (abs(dragX) >= abs(dragY)) {
        if (dragX < 0) Direction.Left else Direction.Right
    } else {
        if (dragY < 0) Direction.Top else Direction.Bottom
    }

    // The top card follows the drag, tilted up to maxDegree; the cards under it move up one place
    // as it is dragged away.
    private fun updateCards() {
        val ratio = dragRatio()
        for (i in 0 until childCount) {
            val view: View = getChildAt(i) ?: continue
            val place = getPosition(view) - topPosition
            if (place == 0) {
                view.translationX = dragX
                view.translationY = dragY
                view.rotation = if (width == 0) 0f else (maxDegree * dragX / width).coerceIn(-maxDegree, maxDegree)
                view.scaleX = 1f
                view.scaleY = 1f
            } else {
                val offset = place - ratio
                val scale = 1f - offset * (1f - scaleInterval)
                view.rotation = 0f
                view.scaleX = scale
                view.scaleY = scale
                // Only two stack placements are laid out here: with Right each lower card is
                // shifted sideways by translationInterval dp per place, and with None it stays
                // centred; translationY is always reset to 0. The library's StackFrom also has
                // top, bottom and left placements, which offset cards in those directions.
                view.translationX = when (stackFrom) {
                    StackFrom.Right -> view.width * (1f - scale) / 2f + offset * translationInterval * density
                    StackFrom.None -> 0f
                }
                view.translationY = 0f
            }
        }
    }
}
