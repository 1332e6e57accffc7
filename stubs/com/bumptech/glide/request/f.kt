// Stand-in for the image library's request options, under the renamed names that
// BottomAppBarView calls: i() returns the options.
package com.bumptech.glide.request

class f {
    fun i() = this
}
