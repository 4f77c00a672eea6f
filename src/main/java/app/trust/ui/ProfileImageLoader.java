package app.trust.ui;

import com.fenlelia.trust.common.ui.TrustProfileImageView;

import org.jetbrains.annotations.NotNull;

/**
 * Loads the image at a URL string into a TrustProfileImageView; each implementation decides how.
 */
public interface ProfileImageLoader {

    void loadProfileImage(@NotNull TrustProfileImageView target, @NotNull String imageUrl);
}
