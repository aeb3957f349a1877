/*
 * Shows a list of apps, loaded from a remote endpoint or a local cache, over a blurred background,
 * with a close button that leaves for the home screen. onCreate first binds the RecyclerView to
 * mainList, then checkCachedData picks cache or network. Every successful load ends in
 * updateMainList, which fills mainList and reveals the title and close button. The shared
 * singleton supplies the locale, application id, background image, cache policy and finish
 * callback.
 */
package com.free.android.app.coolappslibrary

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_cool_apps.*

class CoolAppsActivity : Activity(), View.OnClickListener {

    private val cacheHelper = CoolAppsCacheHelper(this)
    private val coolApps = CoolAppsSingleton.mGetInstance()
    private val jsonParser = CoolAppsJsonParser(coolApps)
    // This is the same list instance handed to the adapter in initWidgets, so loads change it in
    // place and only notify the adapter.
    private val mainList = arrayListOf<CoolAppsModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cool_apps)

        initWidgets()
        // initWidgets runs first so the adapter already holds mainList when a load delivers data.
        checkCachedData()
        createBlurredBg()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context in the singleton's locale so that strings, including the toast
        // text, resolve in that language.
        super.attachBaseContext(CoolAppsLanguageTools.setLocale(coolApps.getLocale(), base))
    }

    override fun onClick(v: View) {
        closeApp()
    }

    private fun closeApp() {
        // The callback, or the value its get() returns, may be null; in that case only finish and
        // the home intent run.
        val callback = coolApps.getFinishCallback()
        val callbackFunction = callback?.get()
        callbackFunction?.invoke()

        finish()

        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    // Passed to the adapter as the row handler; position indexes mainList, and the row's store
    // link becomes the id of a market details URI.
    private fun onCloseClick(position: Int) {
        val link = mainList[position].getStoreLink()
        openPlayStore("market://details?id=$link")
    }

    private fun openPlayStore(storeLink: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(storeLink)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(
                this,
                getString(R.string.cool_apps_no_application_to_open_with),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun checkCachedData() {
        // Stale data goes straight to the network; otherwise the cache is read, with getOnlineData
        // as the fallback if that read fails.
        if (coolApps.shouldReloadData(cacheHelper)) {
            getOnlineData()
        } else {
            cacheHelper.getCacheData(jsonParser, ::updateMainList, ::getOnlineData)
        }
    }

    // Uses the cache when it is valid or when there is no network connection
    private fun getOnlineData() {
        // The network is used only when nothing is cached or caching is off, and a connection
        // exists; a parse failure falls back to getCachedData.
        if ((!coolApps.isCached || !coolApps.canCache()) && jsonParser.isNetworkAvailable(this)) {
            CoolAppsOnlineConnector("GET") {
                jsonParser.parseWholeList(cacheHelper, it, ::updateMainList, ::getCachedData)
            }.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                "https://api.example/apps",
                "domain=${coolApps.getApplicationId()}",
                "language=${coolApps.getLocale().language}"
            )
        } else {
            getCachedData()
        }
    }

    private fun getCachedData() {
        // Last fallback: if the cache read also fails, the screen closes through closeApp.
        cacheHelper.getCacheData(jsonParser, ::updateMainList) { closeApp() }
    }

    private fun updateMainList(list: ArrayList<CoolAppsModel>) {
        // Appends to mainList; the UI work is posted to the main thread because this can be called
        // from the connector's background thread.
        mainList.addAll(list)
        runOnUiThread {
            cool_apps_loader.visibility = View.GONE
            cool_apps_close_tv.visibility = View.VISIBLE
            cool_apps_tv.visibility = View.VISIBLE
            coolAppsRecyclerView.adapter?.notifyDataSetChanged()
            slideDownTitle()
            slideUpClose()
        }
    }

    private fun initWidgets() {
        cool_apps_close_tv.setOnClickListener(this)
        coolAppsRecyclerView.addItemDecoration(
            CoolAppsItemDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.cool_apps_row_padding
                )
            )
        )
        coolAppsRecyclerView.setHasFixedSize(true)
        coolAppsRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = CoolAppsAdapter(this, mainList, ::onCloseClick)
        coolAppsRecyclerView.adapter = adapter
    }

    private fun createBlurredBg() {
        // Blurs only when the singleton has a bitmap; the fade animation runs either way.
        coolApps.getBackgroundImage()?.let {
            blurred_bg_img_view.setImageBitmap(CoolAppsBlurBuilder.blur(this, it))
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.fade_slightly_back_anim)
        blurred_bg_img_view.startAnimation(animation)
    }

    private fun slideDownTitle() {
        // Alpha stays 0 until the animation starts, so the title does not show in its final place
        // before it slides in.
        cool_apps_tv.alpha = 0.0f
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_down)
        cool_apps_tv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                cool_apps_tv.alpha = 1.0f
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
        })
    }

    private fun slideUpClose() {
        // Same pattern as slideDownTitle: hidden until the slide-up animation begins.
        cool_apps_close_tv.alpha = 0.0f
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up)
        cool_apps_close_tv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                cool_apps_close_tv.alpha = 1.0f
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
        })
    }
}
