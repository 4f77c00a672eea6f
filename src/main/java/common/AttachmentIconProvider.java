/*
 * Returns fixed drawable resource ids for the broken-image, download and attach-file icons that
 * ContactOrigin requires.
 */
package common;

import com.fenlelia.messaging.core.R_2;

public class AttachmentIconProvider implements ContactOrigin {
    @Override
    public final int getBrokenImageIcon() {
        return R_2.drawable.mc_broken_image;
    }

    @Override
    public final int getDownloadIcon() {
        return R_2.drawable.mc_download;
    }

    @Override
    public final int getAttachIcon() {
        return R_2.drawable.mc_attach_file;
    }
}
