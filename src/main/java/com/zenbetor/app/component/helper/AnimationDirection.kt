/*
 * Lists the four named directions, as enum constants, that an animation may take.
 */
package com.zenbetor.app.component.helper

enum class AnimationDirection {
    LEFT_TO_RIGHT, TOP_TO_BOTTOM, RIGHT_TO_LEFT, BOTTOM_TO_TOP
}
