package grid

import app.onboarding.avatarNames

/** The onboarding avatar grid's entries: the avatar names, one chip each. */
object GridOptions {
    val items: List<String> get() = avatarNames
}
