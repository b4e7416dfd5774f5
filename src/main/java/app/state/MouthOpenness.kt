package app.state

/** Smoothed mouth openness kept across the iterations of the mouth loop. */
class MouthOpenness(var openness: Float = 0f)
