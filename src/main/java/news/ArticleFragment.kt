package news

import androidx.fragment.app.Fragment
import video.VideoPlayer

/** A news article; its videos play through [videoPlayer]. */
class ArticleFragment : Fragment() {
    val videoPlayer: Lazy<VideoPlayer> = lazy { VideoPlayer(requireContext()) }
}
