/*
 * Wraps W3C DOM calls for reading and building elements. findElements walks child lists, and
 * getChildText builds on it to read a value. setChildText and addChild create their elements
 * through the parent's own owner document, so the new nodes belong to the same tree. All methods
 * are static and keep no state.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Small DOM helpers used by the GPX and KML writers and the GPX reader.
 */
public final class XmlHelper {

    /**
     * Elements named tag among the children of node, or among all its descendants when deep.
     */
    public static List<Node> findElements(Node node, String tag, boolean deep) {
        List<Node> found = new ArrayList<>();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Only elements are matched or descended into; text and comment nodes between them are
            // passed over.
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            if (tag.equals(child.getNodeName())) {
                found.add(child);
            }
            // A match is still searched into, so nested elements of the same name all appear, each
            // parent before its descendants. For example, with a/b/b and tag "b", the result is
            // the outer b, then the inner one.
            if (deep) {
                found.addAll(findElements(child, tag, true));
            }
        }
        return found;
    }

    /**
     * Text of the first child element named tag, or null when there is none.
     */
    public static String getChildText(Node node, String tag) {
        List<Node> children = findElements(node, tag, false);
        // Only direct children count, and the first in document order wins. An element that is
        // present but empty gives an empty string, not null.
        return children.isEmpty() ? null : children.get(0).getTextContent();
    }

    public static String getAttribute(Node node, String name) {
        // The node must be an Element, or this throws a ClassCastException. Under the DOM rules,
        // an absent attribute gives an empty string, not null.
        return ((Element) node).getAttribute(name);
    }

    public static void setAttribute(Element element, String name, String value) {
        element.setAttribute(name, value);
    }

    /**
     * Appends a child element named tag holding text.
     */
    public static void setChildText(Element element, String tag, String text) {
        Element child = element.getOwnerDocument().createElement(tag);
        child.setTextContent(text);
        element.appendChild(child);
    }

    /**
     * Appends a child element named tag, then lets fill add its content.
     */
    public static void addChild(Element element, String tag, Function1<? super Element, ?> fill) {
        Element child = element.getOwnerDocument().createElement(tag);
        // The child is attached before fill runs, so inside fill it already has its parent and
        // document.
        element.appendChild(child);
        fill.invoke(child);
    }
}
