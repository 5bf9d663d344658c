package com.pelmevex.app101945.meet

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The card stack's animator: a card swiped or chosen away is already off screen, so removals are
 * not animated again; a restored card fades in on top.
 */
class SwipeItemAnimator : DefaultItemAnimator() {
    init {
        removeDuration = 0
        supportsChangeAnimations = false
    }
}
