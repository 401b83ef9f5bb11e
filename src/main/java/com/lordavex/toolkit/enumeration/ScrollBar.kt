package com.lordavex.toolkit.enumeration

/**
 * Which scroll bars a view shows.
 */
enum class ScrollBar {
    NONE, VERTICAL, HORIZONTAL, BOTH
}
