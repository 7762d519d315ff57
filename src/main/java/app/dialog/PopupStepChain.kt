/*
 * Links PopupSteps in the order then is called; start begins at the first step.
 */
package app.dialog

class PopupStepChain(private val firstDialog: PopupStep) {

  private var current = firstDialog

  fun then(nextDialog: PopupStep): PopupStepChain {
    current.nextStep = nextDialog
    current = nextDialog
    return this
  }

  fun start() {
    firstDialog.showChain()
  }
}
