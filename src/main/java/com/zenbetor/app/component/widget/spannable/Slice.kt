/*
 * An immutable piece of text for SpannableTextView, with an optional text color, background color,
 * corner radius and click handler, made through Builder; a null color means no span of that kind.
 */
package com.zenbetor.app.component.widget.spannable

/**
 * SpannableTextView 里的一段文字及其样式
 */
class Slice private constructor(builder: Builder) {
    val text: String = builder.text
    val textColor: Int? = builder.textColor
    val backgroundColor: Int? = builder.backgroundColor
    val cornerRadius: Int = builder.cornerRadius
    val onTextClick: OnTextClick? = builder.onTextClick

    /**
     * The text is fixed when the builder is created; each setter returns the builder.
     */
    class Builder(internal val text: String) {
        internal var textColor: Int? = null
        internal var backgroundColor: Int? = null
        internal var cornerRadius: Int = 0
        internal var onTextClick: OnTextClick? = null

        fun textColor(color: Int) = apply { textColor = color }

        fun backgroundColor(color: Int) = apply { backgroundColor = color }

        fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }

        fun setOnTextClick(click: OnTextClick) = apply { onTextClick = click }

        fun build() = Slice(this)
    }
}
