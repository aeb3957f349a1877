/*
 * One parsed app entry; storeLink holds the JSON domain value.
 */
package com.free.android.app.coolappslibrary

class CoolAppsModel(val title: String, val description: String, val storeLink: String, val imagePath: String?)
