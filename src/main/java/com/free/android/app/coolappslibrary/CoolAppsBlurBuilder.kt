/*
 * Makes a blurred copy of a bitmap by first scaling it to 30% on each side. On API 17 and later,
 * RenderScript's intrinsic blur then reads the scaled copy into a second bitmap of the same size.
 * On older versions that unblurred scaled copy is returned. Either way the result keeps the
 * reduced size, so 1080x1920 comes back as 324x576.
 */
package com.free.android.app.coolappslibrary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.roundToInt

object CoolAppsBlurBuilder {
    /**
     * ScriptIntrinsicBlur only accepts radii above 0 and up to 25.
     */
    private const val BLUR_RADIUS = 17.5f
    /**
     * Blurring the smaller bitmap costs less and spreads the blur wider relative to the picture.
     */
    private const val BITMAP_SCALE = 0.3f

    @SuppressLint("ObsoleteSdkInt")
    fun blur(context: Context, image: Bitmap): Bitmap {
        val width = (image.width * BITMAP_SCALE).roundToInt()
        val height = (image.height * BITMAP_SCALE).roundToInt()
        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        // Same size as the scaled input; its pixels are overwritten by the blur result.
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val rs = RenderScript.create(context)
            val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
            val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
            // U8_4 is the 8-bit, four-channel element that matches ARGB_8888 bitmap pixels.
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            theIntrinsic.setRadius(BLUR_RADIUS)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            // The blur writes into the allocation, so the pixels must be copied back into the
            // bitmap.
            tmpOut.copyTo(outputBitmap)
        }
        return outputBitmap
    }
}
