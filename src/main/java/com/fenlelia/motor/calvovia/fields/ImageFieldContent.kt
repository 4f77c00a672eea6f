package com.fenlelia.motor.calvovia.fields

import ad.analytics.CalvoViaBannerButton1Clicked
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.appcompat.app.AppCompatActivity
import extensions.findActivity
import valvalix.ValvaLixDialog
import com.fenlelia.motor.calvovia.R

/**
 * Banner of the picture field: recognition can tell which picture suits the ad best. The first
 * button opens the suggestion, the second closes the banner.
 */
@Composable
fun ImageFieldContent(view: ImageFieldView) {
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        Text(stringResource(R.string.image_recognition_banner_description))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { ImageFieldView.hideImageRecognitionBanner(view) }) {
                Text(stringResource(R.string.image_recognition_banner_close))
            }
            TextButton(onClick = {
                ImageFieldView.dispatcherOf(view).dispatch(CalvoViaBannerButton1Clicked.INSTANCE)
                // Images without a urlPath are dropped, so the dialog gets only non-null paths;
                // the picture chosen there becomes the main one.
                ValvaLixDialog().apply {
                    urls = view.adapter.images.mapNotNull { it.urlPath }
                    callback = { url -> ImageFieldView.selectImageByUrl(view, url as String) }
                }.show((view.findActivity() as AppCompatActivity).supportFragmentManager, "HERO")
            }) {
                Text(stringResource(R.string.image_recognition_banner_action))
            }
        }
    }
}
