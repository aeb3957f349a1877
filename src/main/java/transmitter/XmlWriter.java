package transmitter;

/**
 * Writes the XML documents of the exports; GpxKmlWriter is the one the program builds.
 */
public interface XmlWriter {
}
