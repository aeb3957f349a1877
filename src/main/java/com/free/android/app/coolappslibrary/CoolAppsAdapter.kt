/*
 * Shows app entries as cards in a RecyclerView, loading each icon with Picasso and passing the
 * tapped row's adapter position to the supplied callback. Each bind hides its card and starts a
 * thread that sleeps for a delay that grows with every bind. The thread then posts setAnimation to
 * the UI thread. setAnimation slides a card in only when its position is past the highest one
 * already animated, and simply reveals any other card. lastPosition and animCount are shared by
 * all binds, so after scrolling back up, earlier rows appear without sliding.
 */
package com.free.android.app.coolappslibrary

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

class CoolAppsAdapter(internal val context: Activity, private val coolAppsModels: ArrayList<CoolAppsModel>, private val clickCallback: (position: Int) -> Unit) : RecyclerView.Adapter<CoolAppsAdapter.ViewHolder>() {

    /**
     * Highest position that has slid in so far. Starting at -1 lets position 0 qualify on the
     * first bind.
     */
    private var lastPosition = -1
    /**
     * Grows by one on every bind. The bind that raises it to N sleeps N*150 ms, so a count of 3
     * waits 450 ms.
     */
    internal var animCount = 0

    inner class ViewHolder(var cardView: CardView) : RecyclerView.ViewHolder(cardView) {
        var iconImgView: ImageView = cardView.findViewById(R.id.cool_apps_icon_img_view)
        var titleTv: TextView = cardView.findViewById(R.id.cool_apps_title_tv)
        var descriptionTv: TextView = cardView.findViewById(R.id.cool_apps_short_description_tv)
    }

    /**
     * RecyclerView attaches the row itself, so attachToRoot is false. The layout's root must be a
     * CardView or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cool_apps_list_row, parent, false) as CardView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = coolAppsModels[position]
        // fit() and centerCrop() scale the image to the view's measured size. no_image is shown if
        // loading fails.
        Picasso.get().load(CoolAppsPathFactory.getImagePath(item.imagePath)).error(R.drawable.no_image).fit().centerCrop().into(holder.iconImgView)
        holder.titleTv.text = item.title
        holder.descriptionTv.text = item.description
        holder.cardView.setOnClickListener {
            clickCallback(position)
        }
        // Lifts the card while it is pressed and drops it back to 4 on release or cancel.
        // Elevation exists only from Lollipop on.
        holder.cardView.setOnTouchListener { _, motionEvent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> holder.cardView.elevation = 6f
                    MotionEvent.ACTION_UP -> holder.cardView.elevation = 4f
                    MotionEvent.ACTION_CANCEL -> holder.cardView.elevation = 4f
                }
            }
            // Returning false leaves the event unconsumed, so the click listener still fires.
            false
        }
        // The card stays invisible until setAnimation runs, so it cannot show before its delayed
        // slide-in.
        holder.cardView.alpha = 0.0f
        // Each bound row waits a little longer than the previous one, so rows slide in one after another
        val animationThread = Thread(Runnable {
            try {
                animCount += 1
                Thread.sleep((animCount * 150).toLong())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Views may only be touched on the UI thread, so the animation is posted there after
            // the sleep.
            context.runOnUiThread { setAnimation(holder.cardView, position) }
        })
        animationThread.start()
    }

    internal fun setAnimation(viewToAnimate: View, position: Int) {
        // With lastPosition at 5, position 6 slides in and updates the mark, while position 3 is
        // only made visible.
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Opacity is restored only when the slide starts, so the card stays hidden for
                    // the whole delay.
                    viewToAnimate.alpha = 1.0f
                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }

            })
        } else {
            viewToAnimate.alpha = 1.0f
        }
    }

    override fun getItemCount() = coolAppsModels.size
}
