package imaging

/** Saver of images; the saved list keeps one under this type. */
interface ImageSaver
