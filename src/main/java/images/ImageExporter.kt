package images

import imaging.ImageSaver

/** The saved list's image exporter; screenshots are saved through FileManager.saveImageToFile. */
class ImageExporter : ImageSaver
