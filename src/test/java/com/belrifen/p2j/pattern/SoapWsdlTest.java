package com.belrifen.p2j.pattern;

import static org.junit.jupiter.api.Assertions.*;

import com.belrifen.p2j.persist.annotation.Index;
import com.belrifen.p2j.persist.annotation.IndexComponent;
import com.belrifen.p2j.uast.ProgressParser;
import com.belrifen.util.XmlHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Tests the WSDL generation for exported SOAP operations.
 */
public class SoapWsdlTest
{
   /** WSDL namespace. */
   private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";

   /** WSDL SOAP binding namespace. */
   private static final String SOAP = "http://schemas.xmlsoap.org/wsdl/soap/";

   /** XML schema namespace. */
   private static final String XSD = XMLConstants.W3C_XML_SCHEMA_NS_URI;

   /** A primary, non-unique index of the order table. */
   @Index(legacy = "ordIdx", primary = true, components = @IndexComponent(legacy = "ordNum"))
   private interface OrderIndex
   {
   }

   /** A unique index of the line table. */
   @Index(legacy = "lineIdx", unique = true,
          components = { @IndexComponent(legacy = "ordNum"), @IndexComponent(legacy = "lineNum") })
   private interface LineIndex
   {
   }

   /**
    * Generates a WSDL for two services (scalar, extent, table, dataset and handle parameters, two
    * different datasets of one name, an operation of one name with the same table and dataset in
    * both services, and a persistent procedure with an internal operation taking that dataset's
    * changes), writes and parses it back, checks its parts and compiles each of its schemas.
    *
    * @throws   Exception
    *           On any failure.
    */
   @Test
   public void generatesWsdlWithCompilingSchemas()
   throws Exception
   {
      SoapWsdl wsdl = new SoapWsdl();
      wsdl.initialize("me", "urn:test");
      wsdl.setEndpoint("http://localhost:8080/soap/ws?x=1");
      wsdl.setSoapAction("urn:act");
      wsdl.setAppendObjNameToSoapAction(true);
      wsdl.addService("Cust", null);
      wsdl.addService("Orders", "Cust");

      SoapOperation getCust = op("getCust", "Cust");
      getCust.useRetVal = true;
      getCust.retValType = 424;
      add(getCust, "custNum", 422, ProgressParser.KW_INPUT).nillable = true;
      add(getCust, "names", 384, ProgressParser.KW_INPUT_OUTPUT).extent = 3;
      add(getCust, "h", ProgressParser.KW_TABLE_HANDLE, ProgressParser.KW_INPUT);
      add(getCust, "dh", ProgressParser.KW_DATASET_HANDLE, ProgressParser.KW_OUTPUT);
      SoapOperationParameter tt = add(getCust, "tt", ProgressParser.KW_TABLE,
                                      ProgressParser.KW_OUTPUT);
      field(tt, "name", 414);
      SoapOperationParameter ds = add(getCust, "ds", ProgressParser.KW_DATASET,
                                      ProgressParser.KW_OUTPUT);
      table(ds, "order", OrderIndex.class);
      SoapOperationParameter line = table(ds, "line", LineIndex.class);
      field(line, "lineNum", 422);
      ds.relations.add(new DataSetRelation("r1", "order", "line", "ordNum,ordNum", true));
      wsdl.addOperation(getCust);

      // a different dataset of the same name and with a unique index of the same name in the
      // same service
      SoapOperation other = op("other", "Cust");
      SoapOperationParameter ds2 = add(other, "ds", ProgressParser.KW_DATASET,
                                       ProgressParser.KW_INPUT);
      table(ds2, "order", null);
      table(ds2, "line", LineIndex.class);
      wsdl.addOperation(other);

      for (String name : List.of("Cust", "Orders"))
      {
         SoapOperation list = op("list", name);
         field(add(list, "tt", ProgressParser.KW_TABLE, ProgressParser.KW_OUTPUT), "name", 414);
         table(add(list, "dsList", ProgressParser.KW_DATASET, ProgressParser.KW_OUTPUT), "order",
               null);
         wsdl.addOperation(list);
      }

      SoapOperation orders = op("Orders", "Orders");
      orders.persistent = true;
      orders.parentService = "Cust";
      orders.retValType = 384;
      wsdl.addOperation(orders);
      SoapOperation fetch = op("fetch", "Orders");
      fetch.parent = orders;
      add(fetch, "memo", 416, ProgressParser.KW_OUTPUT).extent = -1;
      SoapOperationParameter changes = add(fetch, "dsList", ProgressParser.KW_DATASET,
                                           ProgressParser.KW_INPUT);
      changes.useBeforeImage = true;
      table(changes, "order", null);
      wsdl.addOperation(fetch);

      ByteArrayOutputStream out = new ByteArrayOutputStream();
      XmlHelper.write(wsdl.generate(), out);
      Document doc = XmlHelper.parse(new ByteArrayInputStream(out.toByteArray()));
      Element root = doc.getDocumentElement();
      assertEquals("Cust", root.getAttribute("name"));
      assertTrue(text(root, WSDL, "documentation").startsWith("Author=me, EncodingType="));

      // the operations and their responses of each service, the fault message once
      assertEquals(List.of("Cust_getCust", "Cust_getCustResponse", "Cust_list",
                           "Cust_listResponse", "Cust_other", "Cust_otherResponse",
                           "FaultDetailMessage", "Orders", "OrdersID", "OrdersRelease",
                           "OrdersReleaseResponse", "OrdersResponse", "Orders_fetch",
                           "Orders_fetchResponse", "Orders_list", "Orders_listResponse"),
                   sorted(names(root, WSDL, "message")));
      Element service = (Element) root.getElementsByTagNameNS(WSDL, "service").item(0);
      assertEquals("CustService", service.getAttribute("name"));
      assertEquals(List.of("CustObj", "OrdersObj"), sorted(names(service, WSDL, "port")));
      NodeList addresses = service.getElementsByTagNameNS(SOAP, "address");
      assertEquals("/soap/ws", ((Element) addresses.item(0)).getAttribute("location"));

      // CreatePO in the parent service sends the ID out, the internal operation requires it
      List<String> headers = new ArrayList<>();
      List<String> actions = new ArrayList<>();
      NodeList soapOps = root.getElementsByTagNameNS(SOAP, "operation");
      for (int i = 0; i < soapOps.getLength(); i++)
      {
         Element op = (Element) soapOps.item(i).getParentNode();
         actions.add(op.getAttribute("name") + ":"
                     + ((Element) soapOps.item(i)).getAttribute("soapAction"));
         NodeList hl = op.getElementsByTagNameNS(SOAP, "header");
         if (hl.getLength() > 0)
         {
            Element h = (Element) hl.item(0);
            headers.add(op.getAttribute("name") + ":" + h.getParentNode().getLocalName() + ":"
                        + h.getAttribute("message") + ":" + h.hasAttributeNS(WSDL, "required"));
         }
      }
      assertEquals(List.of("CreatePO_Orders:output:tns:OrdersID:false",
                           "Release_Orders:input:tns:OrdersID:true",
                           "fetch:input:tns:OrdersID:true"), sorted(headers));
      assertEquals(List.of("CreatePO_Orders:urn:act/Cust", "Release_Orders:urn:act/Orders",
                           "fetch:urn:act/Orders", "getCust:urn:act/Cust", "list:urn:act/Cust",
                           "list:urn:act/Orders", "other:urn:act/Cust"), sorted(actions));

      Element types = (Element) root.getElementsByTagNameNS(WSDL, "types").item(0);
      NodeList schemas = types.getElementsByTagNameNS(XSD, "schema");
      assertEquals(3, schemas.getLength());
      Element cust = (Element) schemas.item(1);
      assertEquals("urn:test:Cust", cust.getAttribute("targetNamespace"));
      String s = "S2"; // the prefix of the first service

      // request: scalar, extent, handle; response: result first
      assertEquals(List.of("custNum:xsd:int", "names:xsd:string", "h:" + s + ":TableHandleParam"),
                   params(cust, "getCust"));
      assertEquals(List.of("result:xsd:boolean", "names:xsd:string",
                           "dh:" + s + ":DataSetHandleParam", "tt:" + s + ":getCust_ttParam",
                           "null:null"), params(cust, "getCustResponse"));
      Element names = child(child(child(child(cust, "element", "getCust"), "complexType"),
                                  "sequence"), "element", "names");
      assertEquals("3", names.getAttribute("minOccurs"));
      assertNotNull(child(cust, "complexType", "getCust_ttRow"));

      // the dataset: relation, primary index, nested line table, unique index
      Element dsEl = child(cust, "element", "ds");
      assertEquals(1, dsEl.getElementsByTagNameNS("*", "relation").getLength());
      assertEquals("ordIdx", ((Element) dsEl.getElementsByTagNameNS("*", "index").item(0))
                                .getAttribute("name"));
      Element orderEl = child(child(child(dsEl, "complexType"), "sequence"), "element", "order");
      assertNotNull(child(child(child(orderEl, "complexType"), "sequence"), "element", "line"));
      assertNull(child(child(child(dsEl, "complexType"), "sequence"), "element", "line"));
      assertEquals("lineIdx", child(dsEl, "unique").getAttribute("name"));
      assertEquals(".//" + s + ":line", child(child(dsEl, "unique"), "selector")
                                           .getAttribute("xpath"));

      // the second, different dataset is renamed and referenced under its new name, and so is
      // its unique index
      assertEquals("lineIdx_2",
                   child(child(cust, "element", "ds2"), "unique").getAttribute("name"));
      assertEquals(s + ":ds2", child(child(child(child(cust, "element", "other"),
                   "complexType"), "sequence"), "element").getAttribute("ref"));

      SchemaFactory factory = SchemaFactory.newInstance(XSD);
      NamedNodeMap rootAttrs = root.getAttributes();
      for (int i = 0; i < schemas.getLength(); i++)
      {
         Document single = XmlHelper.newDocument();
         Element schema = (Element) single.importNode(schemas.item(i), true);
         single.appendChild(schema);
         for (int j = 0; j < rootAttrs.getLength(); j++)
         {
            Attr attr = (Attr) rootAttrs.item(j);
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr.getNamespaceURI()))
            {
               schema.setAttributeNS(attr.getNamespaceURI(), attr.getName(), attr.getValue());
            }
         }
         factory.newSchema(new DOMSource(single));
      }
   }

   /**
    * A parameter type code without an xsd type is reported by its token name.
    */
   @Test
   public void unknownTypeCodeIsReported()
   {
      SoapWsdl wsdl = new SoapWsdl();
      wsdl.initialize(null, null);
      wsdl.addService("Cust", null);
      SoapOperation op = op("getObj", "Cust");
      add(op, "obj", 415, ProgressParser.KW_INPUT);
      NullPointerException exc = assertThrows(NullPointerException.class,
                                              () -> wsdl.addOperation(op));
      assertEquals("Unknown XSD type: KW_CLASS", exc.getMessage());
   }

   /** Creates an operation of a service. */
   private static SoapOperation op(String name, String service)
   {
      SoapOperation op = new SoapOperation();
      op.operation = name;
      op.service = service;
      return op;
   }

   /** Adds a parameter to an operation. */
   private static SoapOperationParameter add(SoapOperation op, String name, long type, long mode)
   {
      SoapOperationParameter par = new SoapOperationParameter(name, type, mode, false);
      op.parameters.add(par);
      return par;
   }

   /** Adds a field to a table. */
   private static void field(SoapOperationParameter table, String name, long type)
   {
      table.tableFields.put(name, new SoapOperationParameter(name, type, 0, true));
   }

   /** Adds a table with an ordNum field and the index annotated on a type to a dataset. */
   private static SoapOperationParameter table(SoapOperationParameter ds, String name,
                                               Class<?> indexed)
   {
      SoapOperationParameter table = new SoapOperationParameter(name, ProgressParser.KW_TABLE,
                                                                0, false);
      field(table, "ordNum", 422);
      if (indexed != null)
      {
         table.tableIndexes.add(indexed.getAnnotation(Index.class));
      }
      ds.datasetTables.add(table);
      return table;
   }

   /** The name attributes of the descendants of an element. */
   private static List<String> names(Element el, String ns, String local)
   {
      List<String> res = new ArrayList<>();
      NodeList nl = el.getElementsByTagNameNS(ns, local);
      for (int i = 0; i < nl.getLength(); i++)
      {
         res.add(((Element) nl.item(i)).getAttribute("name"));
      }
      return res;
   }

   /** The text of the first descendant of an element. */
   private static String text(Element el, String ns, String local)
   {
      return el.getElementsByTagNameNS(ns, local).item(0).getTextContent();
   }

   /** The list sorted (service order in the document follows a hash map). */
   private static List<String> sorted(List<String> list)
   {
      List<String> res = new ArrayList<>(list);
      res.sort(null);
      return res;
   }

   /** The name:type (or ref) pairs of the sequence of a global element. */
   private static List<String> params(Element schema, String name)
   {
      List<String> res = new ArrayList<>();
      Element seq = child(child(child(schema, "element", name), "complexType"), "sequence");
      for (Element el = child(seq, "element"); el != null; el = next(el))
      {
         res.add(XmlHelper.getAttribute(el, "name") + ":" + XmlHelper.getAttribute(el, "type"));
      }
      return res;
   }

   /** The first child element of a local name (and name attribute, if given). */
   private static Element child(Element parent, String local, String... name)
   {
      for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      {
         if (n instanceof Element && local.equals(n.getLocalName())
             && (name.length == 0 || name[0].equals(((Element) n).getAttribute("name"))))
         {
            return (Element) n;
         }
      }
      return null;
   }

   /** The next sibling element of the same local name. */
   private static Element next(Element el)
   {
      for (org.w3c.dom.Node n = el.getNextSibling(); n != null; n = n.getNextSibling())
      {
         if (n instanceof Element && el.getLocalName().equals(n.getLocalName()))
         {
            return (Element) n;
         }
      }
      return null;
   }
}
