package campaign

/** Tracks the campaign a deep link came from (the older dispatcher's presenter). */
interface CampaignTracker
