/*
 * Holds the root layout, logo image and logo text views, looked up once from an item view, so an
 * adapter can bind them without repeating the lookups.
 */
package ru.pelraro.ui.auth.universal

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.my.mail.R

class LogoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: RelativeLayout
    val logoView: ImageView
    val textView: TextView

    init {
        rootView = itemView.findViewById(R.id.root)
        logoView = itemView.findViewById(R.id.logo)
        textView = itemView.findViewById(R.id.text_logo)
    }
}
