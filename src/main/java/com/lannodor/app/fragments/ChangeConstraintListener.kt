package com.lannodor.app.fragments

import android.transition.Transition

/**
 * Listens to the highlight's move between the category tabs of the home screen. The tab colours
 * change on their own timer, so no step of the transition needs work here.
 */
class ChangeConstraintListener : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
