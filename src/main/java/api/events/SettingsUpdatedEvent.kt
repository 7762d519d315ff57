package api.events

import com.ellerio.quan.data.Settings

/**
 * Posted when new app settings were stored.
 */
class SettingsUpdatedEvent(val settings: Settings)
