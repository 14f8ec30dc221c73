/*
 * Loads drawable resources with the context's theme. It can also tint a drawable or render it into
 * a bitmap. Both the tint and bitmap helpers call the nullable loader and assert a non-null
 * result.
 */
package ru.com.welvera.lk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

@Suppress("DEPRECATION")
object VectorDrawableUtils {
    fun getDrawable(context: Context, @DrawableRes drawableResId: Int): Drawable? {
        return context.resources.getDrawable(drawableResId, context.theme)
    }

    fun getDrawable(
        context: Context,
        @DrawableRes drawableResId: Int,
        @ColorRes colorFilter: Int
    ): Drawable {
        // !! throws NullPointerException if the loader returns null.
        val drawable = getDrawable(context, drawableResId)!!
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with the given colour.
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(context, colorFilter), BlendModeCompat.SRC_IN
        )
        return drawable
    }

    fun getBitmap(context: Context, drawableId: Int): Bitmap {
        val drawable = getDrawable(context, drawableId)!!
        // Drawables without an intrinsic size report -1, and Bitmap.createBitmap throws for sizes
        // of zero or less.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Without bounds, draw() would render at zero size, so the drawable is stretched to fill
        // the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
