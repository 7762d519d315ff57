package api.events

import com.ellerio.quan.data.Wallet

/**
 * Posted after the user's wallet was loaded anew from the server.
 */
class WalletChangedEvent(val wallet: Wallet)
