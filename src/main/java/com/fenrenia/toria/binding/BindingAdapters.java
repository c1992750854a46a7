/*
 * Data-binding adapters: layouts that set android:url get the image fetched by Glide, and
 * android:src with an int sets a drawable resource directly.
 */
package com.fenrenia.toria.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.fenrenia.toria.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class BindingAdapters
{

    @BindingAdapter("android:url")
    public static void setImageUrl(ImageView imageView, String url)
    {
        // Glide loads asynchronously and shows R.drawable.bg until the image is ready.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.placeholderOf(R.drawable.bg))
                .into(imageView)
        ;
    }

    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource)
    {
        imageView.setImageResource(resource);
    }
}
