package com.belrifen.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Helpers to create, parse and write DOM documents and to read and set their attributes.
 */
public final class XmlHelper
{
   /** Number of spaces for each nesting level in written documents. */
   private static final String INDENT = "3";

   /**
    * No instances: this class only holds static helpers.
    */
   private XmlHelper()
   {
   }

   /**
    * Creates a new, empty, namespace aware DOM document.
    *
    * @return   The new document.
    *
    * @throws   ParserConfigurationException
    *           If no document builder can be created.
    */
   public static Document newDocument()
   throws ParserConfigurationException
   {
      return newBuilder().newDocument();
   }

   /**
    * Parses an XML document from a stream.
    *
    * @param    in
    *           The stream to read; it is not closed.
    *
    * @return   The parsed document.
    *
    * @throws   ParserConfigurationException
    *           If no document builder can be created.
    * @throws   SAXException
    *           If the content is not well-formed XML.
    * @throws   IOException
    *           If the stream cannot be read.
    */
   public static Document parse(InputStream in)
   throws ParserConfigurationException,
          SAXException,
          IOException
   {
      return newBuilder().parse(in);
   }

   /**
    * Writes a document as indented UTF-8 XML to a stream.
    *
    * @param    dom
    *           The document to write.
    * @param    out
    *           The target stream; it is not closed.
    *
    * @throws   IOException
    *           If the document cannot be serialized or written.
    */
   public static void write(Document dom, OutputStream out)
   throws IOException
   {
      try
      {
         Transformer tr = TransformerFactory.newInstance().newTransformer();
         tr.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
         tr.setOutputProperty(OutputKeys.INDENT, "yes");
         tr.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", INDENT);
         tr.transform(new DOMSource(dom), new StreamResult(out));
         out.flush();
      }
      catch (TransformerException exc)
      {
         throw new IOException("Cannot write XML document", exc);
      }
   }

   /**
    * Reads an attribute of a node.
    *
    * @param    node
    *           The node (normally an element).
    * @param    name
    *           The attribute name.
    *
    * @return   The attribute value, or <code>null</code> when the node has no such attribute.
    */
   public static String getAttribute(Node node, String name)
   {
      NamedNodeMap attrs = node.getAttributes();
      Node attr = (attrs == null) ? null : attrs.getNamedItem(name);
      return (attr == null) ? null : attr.getNodeValue();
   }

   /**
    * Reads a boolean attribute of a node.
    *
    * @param    node
    *           The node (normally an element).
    * @param    name
    *           The attribute name.
    * @param    defaultValue
    *           The value returned when the attribute is missing.
    *
    * @return   <code>true</code> when the attribute is "true" (any case), <code>false</code> for
    *           any other value, or <code>defaultValue</code> when it is missing.
    */
   public static boolean getAttributeBoolean(Node node, String name, boolean defaultValue)
   {
      String value = getAttribute(node, name);
      return (value == null) ? defaultValue : Boolean.parseBoolean(value.trim());
   }

   /**
    * Sets an attribute to the text form of a value.
    *
    * @param    element
    *           The element to change.
    * @param    name
    *           The attribute name.
    * @param    value
    *           The value; <code>null</code> is written as an empty string.
    */
   public static void setAttribute(Element element, String name, Object value)
   {
      element.setAttribute(name, (value == null) ? "" : String.valueOf(value));
   }

   /**
    * Sets an attribute to the text form of a value, unless the value is <code>null</code>, in
    * which case the attribute is not written.
    *
    * @param    element
    *           The element to change.
    * @param    name
    *           The attribute name.
    * @param    value
    *           The value, or <code>null</code>.
    */
   public static void setAttributeOptional(Element element, String name, Object value)
   {
      if (value != null)
      {
         element.setAttribute(name, String.valueOf(value));
      }
   }

   /**
    * Creates a namespace aware document builder.
    *
    * @return   The builder.
    *
    * @throws   ParserConfigurationException
    *           If no document builder can be created.
    */
   private static DocumentBuilder newBuilder()
   throws ParserConfigurationException
   {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder();
   }
}
