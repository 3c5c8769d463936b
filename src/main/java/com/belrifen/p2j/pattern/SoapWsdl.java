package com.belrifen.p2j.pattern;

import com.belrifen.p2j.Version;
import com.belrifen.p2j.persist.annotation.Index;
import com.belrifen.p2j.persist.annotation.IndexComponent;
import com.belrifen.p2j.uast.ProgressParser;
import com.belrifen.util.XmlHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class to generate a WSDL document.
 */
class SoapWsdl
{
   /** Namespace SOAP */
   private static final String NS_SOAP   = "http://schemas.xmlsoap.org/wsdl/soap/";
    
   /** Namespace to support WSDL */
   private static final String NS_WSDL   = "http://schemas.xmlsoap.org/wsdl/";
    
   /** Namespace to support xmlns namespaces */
   private static final String NS_XMLNS  = "http://www.w3.org/2000/xmlns/";
   
   /** Namespace to support OpenEdge prodata namespace */
   private static final String NS_PRODATA = "urn:schemas-progress-com:xml-prodata:0001";
   
   /** Hold information about each service when generating the document */
   private final Map<String, ServiceConfig> services = new HashMap<String, ServiceConfig>();
   
   /** Document this object handles */
   private final org.w3c.dom.Document dom;
   
   /** Document root */
   private final Element root;
   
   /** The wsdl:types element holding the schemas of the fault structure and of all services. */
   private final Element elTypes;
   
   /** Target namespace */
   private String targetNamespace = "urn:tempuri-org";
      
   /** SOAP service endpoint */
   private String endpoint = "";
   
   /** Soap action prefix */
   private String soapAction = "";
   
   /** Should SOAP Action be appended with the service name? */
   private boolean appendObjNameToSoapAction = false;

   /**
    * String to use to override the default suffix ("Obj") for the binding and portType elements.
    */
   private String portTypeBindingSuffix = "Obj";
   
   /**
    * String to use to the default suffix ("Service") for the service element
    */
   private String serviceSuffix = "Service";
   
   /** The default service (the first added). */
   private String defaultService;
   
   /** The top-level datasets found in this wsdl, by service prefix and dataset name. */
   private Map<String, Element> datasets = new HashMap<String, Element>();
   
   /**
    * Names of the "Param" complex types for table parameters and of the "Changes" complex types
    * for dataset parameters, by service prefix
    */
   private Set<String> tableParams = new HashSet<String>();
   
   /** Names of the unique constraints of the datasets, by service prefix */
   private Set<String> uniqueNames = new HashSet<String>();
   
   /** Help string to put in service role documentation elements */
   private String helpString;
      
   /**
    * Public constructor
    */
   public SoapWsdl()
   {
      try
      {
         this.dom = XmlHelper.newDocument();
      }
      catch (ParserConfigurationException exc)
      {
         throw new RuntimeException(exc);
      }
      this.root = dom.createElementNS(NS_WSDL, "wsdl:definitions");
      this.dom.appendChild(this.root);
      
      // Created here but attached to the root only in initialize, after the documentation element.
      this.elTypes = this.dom.createElementNS(NS_WSDL, "wsdl:types");
      
      // fault structure (same for all services)
      Element elSchema = this.dom.createElement("schema");
      // The fault schema is unqualified, while the service schemas built in ServiceConfig are
      // qualified.
      elSchema.setAttribute("elementFormDefault", "unqualified");
      elSchema.setAttribute("targetNamespace", "urn:soap-fault:details");
      elSchema.setAttribute("xmlns", "http://www.w3.org/2001/XMLSchema");

      List<SoapOperationParameter> faultParameters = new ArrayList<SoapOperationParameter>();
      faultParameters.add(new SoapOperationParameter("errorMessage", 384L,
            ProgressParser.KW_OUTPUT, false));
      faultParameters.add(new SoapOperationParameter("requestID", 384L,
            ProgressParser.KW_OUTPUT, false));
      // The operation is null here, which is allowed because both fault fields take the
      // simple-type branch and need no service schema.
      Element elTypeFault = createComplexType(null, "FaultDetail", faultParameters, true);
      elSchema.appendChild(elTypeFault);
      this.elTypes.appendChild(elSchema);
   }
   
   /**
    * Sets the help string.
    * 
    * @param    helpString 
    *           Help string to use for this service role.
    */
   public void setHelpString(String helpString)
   {
      this.helpString = helpString;
   }
   
   /**
    * Sets the path part of the SOAP service URL.
    * 
    * @param    endpoint 
    *           SOAP service URL.
    */
   public void setEndpoint(String endpoint)
   {
      try
      {
         // Only the path is kept; scheme, host, port, query and fragment are dropped before the
         // value reaches soap:address. A string that is not a valid URI ends in a
         // RuntimeException.
         URI uri = new URI(endpoint);
         endpoint = uri.getPath();
         this.endpoint = endpoint;
      }
      catch (URISyntaxException e)
      {
         throw new RuntimeException("Could not resolve endpoint path: " + endpoint, e);
      }
   }
   
   /**
    * Set whether to append the service name to the SOAP action.
    * 
    * @param appendObjNameToSoapAction
    *        true to append "/" and the service name to the SOAP action.
    */
   public void setAppendObjNameToSoapAction(boolean appendObjNameToSoapAction)
   {
      this.appendObjNameToSoapAction = appendObjNameToSoapAction;
   }
   
   /**
    * Set whether to overwrite the default suffix ("Obj") with the caller specified one suffix. If
    * null is passed nothing is done and default ("Obj") suffix is used instead.
    * @param portTypeBindingSuffix
    *        the value of the portTypeBindingSuffix to use. The default is "Obj". A value
    *        passed by a caller will be used instead. Null value indicates that the default value
    *        will be used.
    */
   public void setPortTypeBindingSuffix(String portTypeBindingSuffix)
   {
      if (portTypeBindingSuffix == null)
      {
         return;
      }
      this.portTypeBindingSuffix = portTypeBindingSuffix;
   }
   
   /**
    * Set whether to overwrite the default serviceSuffix ("Service") with the caller specified one.
    * If null is passed nothing is done and default ("Service") suffix is used instead.
    * @param serviceSuffix
    *        the value of the serviceSuffix to use. The default is "Service". A value
    *        passed by a caller will be used instead. Null value indicates that the default value
    *        will be used. 
    */
   public void setServiceSuffix(String serviceSuffix)
   {
      if (serviceSuffix == null)
      {
         return;
      }
      this.serviceSuffix = serviceSuffix;
   }
   
   /**
    * Sets the SOAP action prefix. If null is passed nothing is done.
    * 
    * @param  soapAction
    *         SOAP action to use.
    */
   public void setSoapAction(String soapAction)
   {
      if (soapAction == null)
      {
         return;
      }
      this.soapAction = soapAction;
   }
   
   /**
    * Adds a new service
    * @param    service name of the service.
    * @param    parentService if this is a service for a nested structure, give the name of the root
    * service (the one with persistence).
    */
   public void addService(String service, String parentService)
   {
      // A repeated name is ignored, including any different parentService passed with it.
      if (services.containsKey(service))
      {
         return;
      }
      
      // The first service names the document and becomes the default. Only it receives the shared
      // fault message, placed first in its message list.
      boolean first = services.isEmpty();
      
      if (first)
      {
         root.setAttribute("name", service);
         defaultService = service;
      }
      
      // Prefixes start at S2 because initialize binds S1 to the fault-details namespace. The first
      // service gets S2, the second S3, and so on.
      ServiceConfig srv = new ServiceConfig(service, services.size() + 2, parentService);
      services.put(service, srv);
      
      if (first)
      {
         // the shared fault message -- must be located before the service specific messages; need
         // to be added with prefix as it's used in the portType section, not only when the message 
         // is inserted
         Element el = dom.createElementNS(NS_WSDL, "wsdl:message");
         el.setAttribute("name", "FaultDetailMessage");
           
         Element elPart = dom.createElementNS(NS_WSDL, "wsdl:part");
         elPart.setAttribute("name", "FaultDetail");
         // S1 is the prefix that initialize binds to the fault-details schema, where the
         // constructor declares FaultDetail.
         elPart.setAttribute("element", "S1:FaultDetail");
         
         el.appendChild(elPart);
         srv.messages.add(el);
      }
   }
   
   /**
    * Add an operation to the current service
    * @param operation definition of the operation as parsed from the input source file
    */
   public void addOperation(SoapOperation operation)
   {
      // A persistent top-level operation becomes two operations. CreatePO_<op> goes in the parent
      // service and returns the ID in an output header. Release_<op> goes in its own service and
      // requires that ID as an input header.
      if ((operation.parent == null) && operation.persistent)
      {
         ServiceConfig srv = services.get(operation.parentService);
         String typeName = "CreatePO_" + operation.operation;
         
         // input type child
         List<SoapOperationParameter> inputParms = new ArrayList<SoapOperationParameter>();
         srv.elSchema.appendChild(createComplexType(operation, typeName, inputParms, true));

         // output type child
         List<SoapOperationParameter> outputParms = new ArrayList<SoapOperationParameter>();
         outputParms.add(new SoapOperationParameter("result", 
               operation.retValType, ProgressParser.KW_OUTPUT, true));
         srv.elSchema.appendChild(createComplexType(operation, typeName + "Response", 
               outputParms, true));

         // messages: operation and operationResponse
         srv.messages.add(createMessage(srv, operation.operation, typeName, null));
         srv.messages.add(createMessage(srv, operation.operation + "Response", 
               typeName + "Response", null));
         
         // types
         srv.elPortType.appendChild(createPortTypeOperation(srv, typeName, operation.operation));

         // binding
         srv.elBinding.appendChild(createBindingOperation(srv, operation, typeName, false));
         
         // now the release service part
         srv = services.get(operation.service);
         typeName = "Release_" + operation.operation;
         
         // input type child
         List<SoapOperationParameter> idParms = new ArrayList<SoapOperationParameter>();
         idParms.add(new SoapOperationParameter("UUID", 384L, ProgressParser.KW_OUTPUT, false));
         // The <op>ID type, message and part share one name because createBindingOperation writes
         // tns:<op>ID with part <op>ID into the soap:header.
         srv.elSchema.appendChild(
               createComplexType(operation, operation.operation + "ID", idParms, true));
         
         // input type child
         srv.elSchema.appendChild(createComplexType(operation, typeName, null, true));

         // output type child
         srv.elSchema.appendChild(createComplexType(operation, typeName + "Response", null, true));

         // messages: operation and operationResponse
         srv.messages.add(createMessage(srv, operation.operation + "ID", operation.operation + "ID", 
               operation.operation + "ID"));
         // The explicit element keeps these names unprefixed, so the portType's tns:<op>Release
         // and tns:<op>ReleaseResponse resolve to them.
         srv.messages.add(createMessage(srv, operation.operation + "Release", typeName, null));
         srv.messages.add(createMessage(srv, operation.operation + "ReleaseResponse", 
               typeName + "Response", null));

         // types
         srv.elPortType.appendChild(
               createPortTypeOperation(srv, typeName, operation.operation + "Release"));

         // binding
         srv.elBinding.appendChild(createBindingOperation(srv, operation, typeName, true));
      }
      else
      {
         ServiceConfig srv = services.get(operation.service);
         
         // input type child
         srv.elSchema.appendChild(
               createComplexType(operation, operation.operation, operation.getParameters(true), true));
   
         // output type child
         List<SoapOperationParameter> outputParms = operation.getParameters(false);
         
         if (operation.useRetVal)
         {
            // Inserted at index 0 so the return value precedes the output parameters in the
            // response sequence.
            outputParms.add(0, new SoapOperationParameter("result", 
                  operation.retValType, ProgressParser.KW_OUTPUT, true));
         }
         srv.elSchema.appendChild(
               createComplexType(operation, operation.operation + "Response", outputParms, true));

         // messages: operation and operationResponse
         srv.messages.add(createMessage(srv, operation.operation, null, null));
         srv.messages.add(createMessage(srv, operation.operation + "Response", null, null));
         
         // types
         srv.elPortType.appendChild(createPortTypeOperation(srv, operation.operation, null));

         // binding
         Boolean hID = operation.parent == null ? null : operation.parent.persistent;
         srv.elBinding.appendChild(createBindingOperation(srv, operation, operation.operation, hID));
      }
   }
   
   /**
    * Generate and return the XML representing this WSDL.
    * 
    * @return XML document.
    */
   public Document generate()
   {
      // Sections are emitted in WSDL 1.1 order: namespace declarations, all messages, portTypes,
      // bindings, then one service element. Every loop walks the same unmodified map, so services
      // keep the same relative order in each section.
      for (ServiceConfig service : services.values())
      {
         // Binds each service prefix to the namespace its schema declares in ServiceConfig. For
         // example, S2 maps to urn:tempuri-org:Cust for a service named Cust under the default
         // target namespace.
         root.setAttributeNS(NS_XMLNS, "xmlns:" + service.ns, 
               targetNamespace + ":" + service.name);
      }

      for (ServiceConfig service : services.values())
      {
         for (Element el : service.messages)
         {
            root.appendChild(el);
         }
      }
      
      for (ServiceConfig service : services.values())
      {
         root.appendChild(service.elPortType);
      }
      
      for (ServiceConfig service : services.values())
      {
         root.appendChild(service.elBinding);
      }
      
      Element elService = dom.createElementNS(NS_WSDL, "wsdl:service");
      // The service element takes the root name, which is the first service added. With the
      // default suffix, a first service Cust gives CustService.
      elService.setAttribute("name", root.getAttribute("name") + serviceSuffix);
      root.appendChild(elService);
      for (ServiceConfig service : services.values())
      {
         elService.appendChild(service.elServicePort);
      }

      return dom;
   }
   
   /**
    * Initialize the objects contained in this class.
    * 
    * @param author
    *        author of the wsdl. May be null. 
    * @param targetNS
    *        target namespace to use in the WSDL file.
    */
   void initialize(String author, String targetNS)
   {
      // Must run before addService. Each ServiceConfig copies targetNamespace into its schema when
      // it is created, so a later change would leave those schemas on the old namespace.
      if (targetNS != null)
      {
         targetNamespace = targetNS;
      }
      
      root.setAttribute("targetNamespace", targetNamespace);
      
      root.setAttributeNS(NS_XMLNS, "xmlns:S1", "urn:soap-fault:details");
      root.setAttributeNS(NS_XMLNS, "xmlns:wsdl", NS_WSDL);
      root.setAttributeNS(NS_XMLNS, "xmlns:tns", targetNamespace);
      root.setAttributeNS(NS_XMLNS, "xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
      root.setAttributeNS(NS_XMLNS, "xmlns:soap", NS_SOAP);
      root.setAttributeNS(NS_XMLNS, "xmlns:soapenc", "http://schemas.xmlsoap.org/soap/encoding/");
      root.setAttributeNS(NS_XMLNS, "xmlns:prodata", NS_PRODATA);

      Element elDoc = dom.createElementNS(NS_WSDL, "wsdl:documentation");
      // Spaces in the version are replaced with underscores so the FWD value contains no spaces
      // within the comma-separated text.
      String serviceDoc = "EncodingType=DOC_LITERAL, FWD=" + Version.getFWDVersion().replace(' ', '_');
      
      // The author entry is added only for a non-empty name, and it is placed first.
      if ((author != null) && (!author.isEmpty()))
      {
         serviceDoc = "Author=" + author + ", " + serviceDoc;
      }
      
      elDoc.appendChild(dom.createTextNode(serviceDoc));
      root.appendChild(elDoc);
      
      // The types element is attached only here, after wsdl:documentation, so documentation comes
      // first. The messages, portTypes and bindings that generate appends follow it.
      root.appendChild(elTypes);
   }
   
   /**
    * Create a wsdl:binding operation( ) element, with wsdl:input, wsdl:output and wsdl:fault 
    * elements and the proper attributes.
    * 
    * @param   srv
    *          Service configuration to use to generate element.
    * @param   operation
    *          Reference to the operation being parsed.
    * @param   name
    *          Name of operation (no prefix).
    * @param   headerID
    *          null for no ID header; true to add a required ID header to the input, false to
    *          add the ID header to the output.
    * 
    * @return  operation element.
    */
   private Element createBindingOperation(ServiceConfig srv, SoapOperation operation, String name, 
         Boolean headerID)
   {
      Element elHeader = null;
      if (headerID != null)
      {
         // Nested operations use their parent operation's ID message, so all of them share the
         // header defined for the root.
         String hid = operation.parent == null ? operation.operation : operation.parent.operation;
         hid += "ID";
         elHeader = dom.createElementNS(NS_SOAP, "soap:header");
         elHeader.setAttribute("message", "tns:" + hid);
         elHeader.setAttribute("part", hid);
         elHeader.setAttribute("use", "literal");
         
         if (headerID)
         {
            elHeader.setAttributeNS(NS_WSDL, "wsdl:required", "true");
         }
      }
      
      Element el = dom.createElementNS(NS_WSDL, "wsdl:operation");
      el.setAttribute("name", name);
      
      Element elSoap = dom.createElementNS(NS_SOAP, "soap:operation");
      String action = soapAction;
      
      // For example, prefix urn:act and service Cust give the action urn:act/Cust.
      if (appendObjNameToSoapAction)
      {
         action = soapAction + "/" + srv.name;
      }
      
      elSoap.setAttribute("soapAction", action);
      elSoap.setAttribute("style", "document");
      el.appendChild(elSoap);
      
      Element elInput = dom.createElementNS(NS_WSDL, "wsdl:input");
      // One header element is built and placed in either the input or the output, never both.
      if (headerID != null && headerID)
      {
         elInput.appendChild(elHeader);
      }

      Element elInputBody = dom.createElementNS(NS_SOAP, "soap:body");
      elInputBody.setAttribute("use", "literal");
      elInput.appendChild(elInputBody);
      el.appendChild(elInput);
   
      Element elOutput = dom.createElementNS(NS_WSDL, "wsdl:output");
      if (headerID != null && !headerID)
      {
         elOutput.appendChild(elHeader);
      }

      Element elOutputBody = dom.createElementNS(NS_SOAP, "soap:body");
      elOutputBody.setAttribute("use", "literal");
      elOutput.appendChild(elOutputBody);
      el.appendChild(elOutput);
      
      Element elFault = dom.createElementNS(NS_WSDL, "wsdl:fault");
      // This name must match the portType fault name from createPortTypeOperation; both are the
      // service name plus Fault.
      elFault.setAttribute("name", srv.name + "Fault");
      Element elSoapFault = dom.createElementNS(NS_SOAP, "soap:fault");
      elSoapFault.setAttribute("name", srv.name + "Fault");
      elSoapFault.setAttribute("use", "literal");
      elFault.appendChild(elSoapFault);
      el.appendChild(elFault);
      
      return el;
   }
   
   /**
    * Create a wsdl:portType operation( ) element, with wsdl:input, wsdl:output and wsdl:fault 
    * elements and the proper attributes.
    * 
    * @param   srv
    *          Service configuration to use to generate element.
    * @param   name
    *          Typically the name of the operation being parsed.
    * @param   typeName
    *          null or explicit name to use in the "message" attribute
    * 
    * @return  operation element.
    */
   private Element createPortTypeOperation(ServiceConfig srv, String name, String typeName)
   {
      // Without an explicit name this must equal what createMessage produces when its element is
      // null. Service Cust with operation Get gives tns:Cust_Get and tns:Cust_GetResponse.
      String tnsName = typeName == null ? srv.name + "_" + name : typeName;

      Element el = dom.createElementNS(NS_WSDL, "wsdl:operation");
      el.setAttribute("name", name);
      
      Element elInput = dom.createElementNS(NS_WSDL, "wsdl:input");
      elInput.setAttribute("message", "tns:" + tnsName);
      el.appendChild(elInput);
      
      Element elOutput = dom.createElementNS(NS_WSDL, "wsdl:output");
      elOutput.setAttribute("message", "tns:" + tnsName + "Response");
      el.appendChild(elOutput);
      
      Element elFault = dom.createElementNS(NS_WSDL, "wsdl:fault");
      elFault.setAttribute("name", srv.name + "Fault");
      elFault.setAttribute("message", "tns:" + "FaultDetailMessage");
      el.appendChild(elFault);
            
      return el;
   }
   
   /**
    * Create a wsdl:message element and insert the correct attribute. The caller must insert it in
    * the message.
    * 
    * @param   srv
    *          Service configuration to use to generate element.
    * @param   name
    *          The name to use in the message. Typically the name of the operation being parsed.
    * @param   element 
    *          The name to use in the referenced "element" attribute. If null, the message name
    *          is prefixed with the service name and the given name is also used in the
    *          "element" attribute. (used by linked CreatePO/ReleasePO calls)
    * @param   partName
    *          Part name to use for the part element.
    * 
    * @return  message element.
    */
   private Element createMessage(ServiceConfig srv, String name, String element, String partName)
   {
      Element el = dom.createElementNS(NS_WSDL, "wsdl:message");
      // With element null, service Cust and name Get give message Cust_Get. Its part points to
      // <ns>:Get, the element createComplexType added to that service's schema.
      el.setAttribute("name", element == null ? srv.name + "_" + name : name);
      
      Element elPart = dom.createElementNS(NS_WSDL, "wsdl:part");
      elPart.setAttribute("name", partName == null ? "parameters" : partName);
      elPart.setAttribute("element", srv.ns + ":" + (element == null ? name : element));
      el.appendChild(elPart);
            
      return el;
   }
   
   /**
    * Create a table parameter complex type representing the row parameters for the provided table
    * definition.
    * 
    * @param    operation 
    *           Current operation being processed.
    * @param    par
    *           Current parameter being processed.
    * 
    * @return   the new complex type element.
    */
   private Element createTableParam(SoapOperation operation, SoapOperationParameter par)
   {
      ServiceConfig srv = services.get(operation.service);
      
      Element elType = dom.createElement("complexType");
      elType.setAttribute("name", operation.operation + "_" + par.name + "Param");
      
      Element elSeq = dom.createElement("sequence");
      
      Element el = dom.createElement("element");
      el.setAttribute("maxOccurs", "unbounded");
      el.setAttribute("minOccurs", "0");
      el.setAttribute("name", par.name + "Row");
      // Refers to the <op>_<par>Row type that the caller appends to the same schema just before
      // this one.
      el.setAttribute("type", srv.ns + ":" + operation.operation + "_" + par.name + "Row");

      elSeq.appendChild(el);
      elType.appendChild(elSeq);
      
      return elType;
   }
   
   /**
    * Create a schema complex type entry for a dataset-changes parameter. 
    * 
    * @param    service 
    *           Current service being processed.
    * @param    dsname
    *           Name of the dataset.
    * 
    * @return   the new complex type definition element.
    */
   private Element createDataSetBeforeImage(ServiceConfig service, String dsname)
   {
      Element elType = dom.createElement("complexType");
      elType.setAttribute("name", dsname + "Changes");
      elType.setAttribute("prodata:datasetName", dsname);
      elType.setAttribute("prodata:isDsChanges", "true");
      // Matches the service schema's targetNamespace, which is targetNamespace plus ":" plus the
      // service name.
      elType.setAttribute("prodata:namespace", targetNamespace + ":" + service.name);
      Element elSeq = dom.createElement("sequence");
      Element elAny = dom.createElement("any");
      elSeq.appendChild(elAny);
      elType.appendChild(elSeq);

      return elType;
   }
   
   /**
    * Insures that the name of the given dataset is unique. Starting from 2, if a different dataset
    * with the same name was already added, the name is appended with the next larger
    * integer until a change no longer produces a name collision. Names are unique per service
    * schema, and so are the names of the dataset's unique constraints.
    * 
    * @param    srv
    *           The service whose schema receives the dataset.
    * @param    el
    *           The dataset element.
    *
    * @return   The (possibly new) name of the dataset, or null if an identical dataset with the
    *           same name was already added.
    */
   private String checkDataSetName(ServiceConfig srv, Element el)
   {
      // Example: if ds is held by a different definition and ds2 is also taken, the new one is
      // registered as ds3. Only the entry under the original name is checked for identity.
      String dsname = el.getAttribute("name");
      Element dsEl = datasets.get(srv.ns + ":" + dsname);
      if (dsEl != null)
      {
         // if there is an identical copy, we don't need to do anything; if there is a match but
         // with some differences, we need to create a new dataset to hold the dataset definition
         // maybe the dataset was completely identical, so we can exit after the check
         if (identicalElements(el, dsEl))
         {
            // Null tells the caller to reference the earlier definition instead of appending this
            // one.
            return null;
         }
         
         // ok, it seems that a new dataset must be added -- because we can't create a new
         // complex type with the same name, we need to create a unique name -- look for the
         // first free suffix
         int idx = 2;
         while (datasets.containsKey(srv.ns + ":" + dsname + idx))
         {
            idx++;
         }
         
         dsname += idx;
         el.setAttribute("name", dsname);
      }
      
      // The map keeps the unique constraint names as made, for the identity check above.
      datasets.put(srv.ns + ":" + dsname, (Element) el.cloneNode(true));
      
      // Unique constraint names are global in a schema: one that another dataset of this service
      // already uses gets the next free numeric suffix.
      NodeList uniques = el.getElementsByTagName("unique");
      for (int i = 0; i < uniques.getLength(); i++)
      {
         Element elUnique = (Element) uniques.item(i);
         String name = elUnique.getAttribute("name");
         for (int n = 2; !uniqueNames.add(srv.ns + ":" + elUnique.getAttribute("name")); n++)
         {
            elUnique.setAttribute("name", name + "_" + n);
         }
      }
      
      return dsname;
   }
   
   /**
    * Reports if the provided elements have identical attributes and children structure. This
    * method is recursive on element nodes.
    * 
    * @param    el1
    *           Element with attributes and (potential) child nodes.
    * @param    el2
    *           Element with attributes and (potential) child nodes.
    * 
    * @return   true if the element both have the same structure, otherwise false.
    */
   private boolean identicalElements(Element el1, Element el2)
   {
      Map<String, String> attr1 = readAttributes(el1);
      Map<String, String> attr2 = readAttributes(el2);
      
      if (attr1.size() != attr2.size())
      {
         return false;
      }
      
      Set<String> keys = new HashSet<String>();
      keys.addAll(attr1.keySet());
      keys.addAll(attr2.keySet());
      
      // With equal sizes, the union grows only if a key is missing on one side: {a,b} and {a,c}
      // give a union of 3, not 2. Passing this check also means neither lookup below returns null.
      if (keys.size() != attr1.size())
      {
         return false;
      }
      
      for (String key : keys)
      {
         String v1 = attr1.get(key);
         String v2 = attr2.get(key);
         
         if (!v1.equals(v2))
         {
            return false;
         }
      }
      
      NodeList nl1 = el1.getChildNodes();
      NodeList nl2 = el2.getChildNodes();
      
      if (nl1.getLength() != nl2.getLength())
      {
         return false;
      }
      
      for (int i = 0; i < nl1.getLength(); i++)
      {
         Node n1 = nl1.item(i);
         Node n2 = nl2.item(i);
         
         // Only element children are compared in depth. Other nodes are matched by node type
         // alone, so differing text still counts as identical.
         if (n1.getNodeType() == Node.ELEMENT_NODE && n2.getNodeType() == Node.ELEMENT_NODE)
         {
            if (!identicalElements((Element) n1, (Element) n2))
            {
               return false;
            }
         }
         
         else if (n1.getNodeType() != n2.getNodeType())
         {
            return false;
         }
      }
      
      return true;
   }
   
   /**
    * Extract and return all the attributes and their values from the given element.
    * 
    * @param    el
    *           The element from which to extract the attributes.
    * 
    * @return   A map containing the attribute names (keys) and their values.
    */
   private Map<String, String> readAttributes(Element el)
   {
      Map<String, String> res = new HashMap<String, String>();
      NamedNodeMap nnm = el.getAttributes();
      for (int i = 0; i < nnm.getLength(); i++)
      {
         Node n = nnm.item(i);
         if (n.getNodeType() == Node.ATTRIBUTE_NODE)
         {
            res.put(n.getNodeName(), n.getNodeValue());
         }
      }
      
      return res;
   }
   
   /**
    * Holds the WSDL elements generated for a single service.
    */
   private class ServiceConfig
   {
      /** Name of the root service for nested structures */
      private final String parentService;
      
      /** Name of the object for this service */
      private final String name;
      
      /** Namespace local symbol to use in tns for this particular service */
      private final String ns;
      
      /** Messages for this service */
      private List<Element> messages = new ArrayList<Element>();
      
      /** Binding for this service */
      private final Element elBinding;
      
      /** Port type for this service */
      private final Element elPortType;
      
      /** Service port type for this service */
      private final Element elServicePort;
      
      /** The schema for this service */
      private final Element elSchema;
      
      /** Set true if the dataset param is being referenced by a complexType inserted already */
      private boolean hasDataSetHandleParam = false;
      
      /** Set true if the table param is being referenced by a complexType inserted already */
      private boolean hasTableHandleParam = false;

      /**
       * Create a holder for the service information.
       * 
       * @param   service
       *          Name of the service being configured.
       * @param   idx
       *          Index of this service.
       * @param   parentService
       *          The root service for nested dataset structures.
       */
      public ServiceConfig(String service, int idx, String parentService)
      {
         // The help string, endpoint and portType/binding suffix are read only here, so their
         // setters affect only services added afterwards.
         this.name = service;
         this.parentService = parentService;
         this.ns = "S" + idx;
         
         elSchema = dom.createElement("schema");
         elSchema.setAttribute("elementFormDefault", "qualified");
         elSchema.setAttribute("targetNamespace", targetNamespace + ":" + name);
         elSchema.setAttribute("xmlns", "http://www.w3.org/2001/XMLSchema");
         elTypes.appendChild(elSchema);
         
         elPortType = dom.createElementNS(NS_WSDL, "wsdl:portType");
         elPortType.setAttribute("name", name + portTypeBindingSuffix);
         
         elBinding = dom.createElementNS(NS_WSDL, "wsdl:binding");
         elBinding.setAttribute("name", name + portTypeBindingSuffix);
         elBinding.setAttribute("type", "tns:" + name + portTypeBindingSuffix);
         
         Element elSoapBinding = dom.createElementNS(NS_SOAP, "soap:binding");
         elSoapBinding.setAttribute("style", "document");
         elSoapBinding.setAttribute("transport", "http://schemas.xmlsoap.org/soap/http");
         elBinding.appendChild(elSoapBinding);
         
         elServicePort = dom.createElementNS(NS_WSDL, "wsdl:port");
         elServicePort.setAttribute("name", name + portTypeBindingSuffix);
         elServicePort.setAttribute("binding", "tns:" + name + portTypeBindingSuffix);
         Element elDoc = dom.createElementNS(NS_WSDL, "wsdl:documentation");
         elDoc.setTextContent(helpString);
         elServicePort.appendChild(elDoc);
         Element elAddress = dom.createElementNS(NS_SOAP, "soap:address");
         elAddress.setAttribute("location", endpoint);
         elServicePort.appendChild(elAddress);
      }
   }
   
   /**
    * Creates the table definition for the given table parameter, including the sub-table
    * definitions with unbound multiplicity.
    * 
    * @param    operation 
    *           The current operation being processed.
    * @param    dataset
    *           The dataset containing the table to be added.
    * @param    tparam
    *           The table of the dataset to be added.
    * 
    * @return   The generated Element representing the table.
    */
   private Element createTableParam(SoapOperation operation, SoapOperationParameter dataset, 
         SoapOperationParameter tparam)
   {
      // create a table definition
      Element elTable = createComplexType(operation, tparam.name, tparam.tableFields.values(), true);
   
      // override some attributes
      if (tparam.nodeName != null)
      {
         // Same renaming rule as for fields: the node name is used in the XML and the table name
         // is kept in prodata:tableName.
         elTable.setAttribute("name", tparam.nodeName);
         elTable.setAttribute("prodata:tableName", tparam.name);
      }
      if (tparam.beforeTable != null)
      {
         elTable.setAttribute("prodata:beforeTable", "BI" + tparam.name);
      }
      elTable.setAttribute("maxOccurs", "unbounded");
      elTable.setAttribute("minOccurs", "0");
      
      // find the sequence element of the table
      Element elSeq = (Element) elTable.getElementsByTagName("sequence").item(0);
      
      // gather child tables 
      List<SoapOperationParameter> childTables = dataset.getChildTables(tparam);
      
      // and create the sub-tables 
      for (SoapOperationParameter child : childTables)
      {
         // Each child table's complex type is nested inside its parent's sequence, recursing one
         // level per child. The sequence found above is the table's own, since createComplexType
         // creates it before any field element.
         Element elChild = createTableParam(operation, dataset, child);
         elSeq.appendChild(elChild);
      }
      
      return elTable;
   }
   
   /**
    * Creates a dataset parameter <xsd:element> in compliance with the WSDL standard.
    * 
    * @param   operation
    *          The current operation being processed.
    * @param   par
    *          The parameter that has been detected as a dataset parameter.
    *
    * @return  The generated dataset element.
    */
   private Element createDataSetParam(SoapOperation operation, SoapOperationParameter par)
   {
      Element el = dom.createElement("element");
      
      String serviceNS = services.get(operation.service).ns;
      
      // gather possible nested table relations defined in the parsed dataset
      Element elAppinfo = null;
      if (par.relations != null)
      {
         for (DataSetRelation relation : par.relations)
         {
            // The annotation and appinfo are created once, by the first relation or primary index
            // that needs them. They are appended before the complexType, so they come first as XSD
            // requires.
            if (elAppinfo == null)
            {
               Element elAnno = dom.createElement("annotation");
               el.appendChild(elAnno);
               elAppinfo = dom.createElement("appinfo");
               elAnno.appendChild(elAppinfo);
            }
   
            Element elRel = dom.createElementNS(NS_PRODATA, "prodata:relation");
            elAppinfo.appendChild(elRel);
            elRel.setAttribute("name", relation.name);
            elRel.setAttributeNS(NS_PRODATA, "prodata:child", relation.child); 
   
            // prodata:nested="boolean"
            if (relation.nested)
            {
               elRel.setAttributeNS(NS_PRODATA, "prodata:nested", "true");
            }
   
            elRel.setAttributeNS(NS_PRODATA, "prodata:parent", relation.parent);
            elRel.setAttributeNS(NS_PRODATA, "prodata:relationFields", relation.pairs);
         }
      }
      
      // gather indexes defined in the parsed dataset definition
      List<Map.Entry<Index, SoapOperationParameter>> uniqueIndexes = new ArrayList<>();
      for (SoapOperationParameter tparam : par.datasetTables)
      {
         if (tparam.tableIndexes == null)
         {
            // nothing to do if there are no indexes
            continue;
         }
         
         for (Index index : tparam.tableIndexes)
         {
            // Only a primary non-unique index goes into appinfo. Every other index, unique or not,
            // is written below as an xsd:unique constraint.
            if (index.primary() && !index.unique())
            {  
               if (elAppinfo == null)
               {
                  Element elAnno = dom.createElement("annotation");
                  el.appendChild(elAnno);
                  elAppinfo = dom.createElement("appinfo");
                  elAnno.appendChild(elAppinfo);
               }
               
               Element elIndex = dom.createElementNS(NS_PRODATA, "prodata:index");
               elAppinfo.appendChild(elIndex);
               elIndex.setAttribute("name", index.legacy());
               elIndex.setAttributeNS(NS_PRODATA, "prodata:primaryIndex", "true");
               
               for (IndexComponent comp : index.components())
               {
                  Element elComp = dom.createElementNS(NS_PRODATA, "prodata:field");
                  elComp.setAttribute("name", comp.legacy());
                  elIndex.appendChild(elComp);
               }
               Element elTable = dom.createElementNS(NS_PRODATA, "prodata:table");
               elTable.setAttribute("name", tparam.name);
               elIndex.appendChild(elTable);
            }
            else
            {
               uniqueIndexes.add(Map.entry(index, tparam));
            }
         }
      }
      
      // The node name becomes the XML element name; the dataset name is kept in
      // prodata:datasetName.
      if (par.nodeName != null)
      {
         el.setAttribute("name", par.nodeName);
         el.setAttribute("prodata:datasetName", par.name);
      }
      else
      {
         el.setAttribute("name", par.name);   
      }
      
      Element elType = dom.createElement("complexType");
      el.appendChild(elType);
      
      Element elSeq = dom.createElement("sequence");

      // create the top-level tables 
      for (SoapOperationParameter tparam : par.datasetTables)
      {
         // Nested tables are emitted inside their parent table's sequence by createTableParam, not
         // at the top level.
         if (par.isNestedTable(tparam))
         {
            // sub-tables are appended to their parents only
            continue;
         }
         
         Element elTable = createTableParam(operation, par, tparam);
         elSeq.appendChild(elTable);
      }
      
      elType.appendChild(elSeq);
      
      Map<String, AtomicInteger> counters = new HashMap<>();
      
      // create the index definitions
      for (Map.Entry<Index, SoapOperationParameter> entry : uniqueIndexes)
      {  
         Index index = entry.getKey();
         SoapOperationParameter tparam = entry.getValue();
         Element elUnique = dom.createElement("unique");
         String indexName = index.legacy();
         // Repeated index names across tables get a numeric suffix from the second occurrence on:
         // idx, idx_2, idx_3.
         AtomicInteger counter = counters.computeIfAbsent(indexName, n -> new AtomicInteger(0));
         int next = counter.incrementAndGet();
         if (next != 1) indexName += "_" + next;
         elUnique.setAttribute("name", indexName);
         if (index.primary())
         {
            elUnique.setAttributeNS(NS_PRODATA, "prodata:primaryIndex", "true");
         }
         el.appendChild(elUnique);
         
         Element elSelector = dom.createElement("selector");
         // The selector picks the rows of the index's table, named as createTableParam names them.
         String row = tparam.nodeName != null ? tparam.nodeName : tparam.name;
         elSelector.setAttribute("xpath", ".//" + serviceNS + ":" + row);
         elUnique.appendChild(elSelector);
         
         for (IndexComponent comp : index.components())
         {
            Element elField = dom.createElement("field");
            // the column element, under its node name if the field has one
            SoapOperationParameter col = tparam.tableFields.get(comp.legacy());
            String colName = col != null && col.nodeName != null ? col.nodeName : comp.legacy();
            elField.setAttribute("xpath", serviceNS + ":" + colName);
            elUnique.appendChild(elField);
         }
      }
      
      return el;
   }
   
   /**
    * Create a complex type named as specified, with a sequence holding an element for each
    * parameter.
    * 
    * @param   operation
    *          A reference to the current operation; may be null only when no parameter needs
    *          service-specific types.
    * @param   name
    *          Name of the complex type.
    * @param   parameters
    *          List of parameters to include in the sequence.
    * @param   asElement
    *          true if the definition should be embedded in an element tag, otherwise a named
    *          complex type is returned.
    * 
    * @return  The definition element to be added to the schema.
    */
   private Element createComplexType(SoapOperation operation, String name, 
         Collection<SoapOperationParameter> parameters, boolean asElement)
   {
      Element parent = null;
      // As an element, the name goes on a wrapper element around an anonymous complexType;
      // otherwise it goes on the complexType itself. Either way, the outermost node is returned.
      if (asElement)
      {
         Element el = dom.createElement("element");
         el.setAttribute("name", name);
         parent = el;
      }
      
      Element elType = dom.createElement("complexType");
      if (parent != null)
      {
         parent.appendChild(elType);
      }
      else
      {
         elType.setAttribute("name", name);
         parent = elType;
      }
      
      Element elSeq = dom.createElement("sequence");
      elType.appendChild(elSeq);

      if (parameters != null)
      {
         // srv stays null without an operation, so the handle, table and dataset branches below
         // require one.
         ServiceConfig srv = operation == null ? null : services.get(operation.service);
         
         for (SoapOperationParameter par : parameters)
         {
            String type = null;
            String proType = null;
            
            if (par.type == ProgressParser.KW_TABLE_HANDLE)
            {
               type = srv.ns + ":TableHandleParam";
               
               // The flag limits the shared TableHandleParam type to one definition per service
               // schema.
               if (!srv.hasTableHandleParam)
               {
                  Element elComplexType = dom.createElement("complexType");
                  elComplexType.setAttribute("name", "TableHandleParam");
                  srv.elSchema.appendChild(elComplexType);
                  
                  Element elSeq2 = dom.createElement("sequence");
                  elComplexType.appendChild(elSeq2);
      
                  // TODO: types for each parameter would be better; this forces the validation 
                  //       tools to guess the type
                  Element elAny = dom.createElement("any");
                  elAny.setAttribute("namespace", "##local");
                  elSeq2.appendChild(elAny);

                  srv.hasTableHandleParam = true;
               }
            }
                     
            else if (par.type == ProgressParser.KW_DATASET_HANDLE)
            {
               type = srv.ns + ":DataSetHandleParam";

               // Same rule for DataSetHandleParam. Its sequence requires exactly two any elements:
               // schema first, data second.
               if (!srv.hasDataSetHandleParam)
               {
                  Element elComplexType = dom.createElement("complexType");
                  elComplexType.setAttribute("name", "DataSetHandleParam");
                  srv.elSchema.appendChild(elComplexType);
                     
                  Element elAnno = dom.createElement("annotation");
                  elComplexType.appendChild(elAnno);

                  Element elDoc = dom.createElement("documentation");
                  elDoc.setTextContent("This is a schema definition for a dataset-handle "
                        + "parameter. The first element must be the schema definition for this "
                        + "dataset, while the second element will be the serialized dataset.");
                  elAnno.appendChild(elDoc);

                  Element elSeq2 = dom.createElement("sequence");
                  elComplexType.appendChild(elSeq2);
   
                  Element elAny = dom.createElement("any");
                  elAny.setAttribute("maxOccurs", "2");
                  elAny.setAttribute("minOccurs", "2");
                  elSeq2.appendChild(elAny);

                  srv.hasDataSetHandleParam = true;
               }
            }
            
            // create a new type from a Temp-Table
            else if (par.type == ProgressParser.KW_TABLE)
            {
               // Example: operation Get with a table parameter tt gives Get_ttParam and Get_ttRow.
               String tname = operation.operation + "_" + par.name + "Param";
               String rname = operation.operation + "_" + par.name + "Row";
               
               type = srv.ns + ":" + tname;
               
               // tableParams is keyed by service prefix, so each <op>_<par>Param name is defined
               // once in each service schema that needs it.
               if (tableParams.add(srv.ns + ":" + tname))
               {
                  // The row type must be a named type because the Param type's unbounded element
                  // refers to it by name.
                  srv.elSchema.appendChild(
                        createComplexType(null, rname, par.tableFields.values(), false));
                  srv.elSchema.appendChild(createTableParam(operation, par));
               }
            }
            
            // create a dataset parameter 
            else if (par.type == ProgressParser.KW_DATASET)
            {
               Element el = createDataSetParam(operation, par);
               String dsname = checkDataSetName(srv, el);
               
               // A null name means an identical dataset already exists, so nothing is appended and
               // only a reference is written, with the changes type if it is not there yet.
               if (dsname != null)
               {
                  if (par.useBeforeImage && tableParams.add(srv.ns + ":" + dsname + "Changes"))
                  {
                     Element elb4 = createDataSetBeforeImage(srv, dsname);
                     elb4.setAttribute("name", dsname + "Changes");
                     srv.elSchema.appendChild(elb4);
                  }
                  srv.elSchema.appendChild(el);
               }
               else
               {
                  // an identical dataset with the same name was already added, so refer to the
                  // previous (identical) definition
                  dsname = el.getAttribute("name");
                  if (par.useBeforeImage && tableParams.add(srv.ns + ":" + dsname + "Changes"))
                  {
                     srv.elSchema.appendChild(createDataSetBeforeImage(srv, dsname));
                  }
               }
               
               type = srv.ns + ":" + dsname;
               
               // create the element referring to the dataset
               Element elPar = dom.createElement("element");
               
               // With a before-image, a local element of the <ds>Changes type is used; otherwise
               // the element is a reference to the top-level dataset element.
               if (par.useBeforeImage)
               {
                  elPar.setAttribute("name", dsname);
                  elPar.setAttribute("type", type + "Changes");
               }
               else
               {
                  elPar.setAttribute("ref", type);
               }
               elSeq.appendChild(elPar);
               // Skips the generic element creation below, since the dataset element has already
               // been added.
               continue;
            }
            
            // create a simple parameter
            else
            {
               switch ((int) par.type)
               {
                  case 416:
                     proType = "clob";
                  // No break after case 416, so it falls through into the string group: the result
                  // is xsd:string with prodata:dataType set to clob.
                  case 363:
                  case 373:
                  case 384:
                  case 395:
                  case 414:
                     type = "string";
                  break;
                  
                  case 366:
                  case 387:
                  case 418:
                     type = "date";
                  break;
                  
                  case 419:
                     proType = "dateTime";
                  // No break after case 419, so it falls through into the dateTime group and also
                  // carries a prodata:dataType marker, which the other codes in that group do not
                  // get.
                  case 367:
                  case 368:
                  case 388:
                  case 389:
                  case 420:
                     type = "dateTime";
                  break;
                  
                  case 369:
                  case 390:
                  case 421:
                     type = "decimal";
                  break;
                  
                  case 370:
                  case 392:
                  case 422:
                     type = "int";
                  break;
                  
                  case 371:
                  case 374:
                  case 376:
                  case 391:
                  case 393:
                  case 398:
                  case 423:
                  case 425:
                  case 427:
                     type = "long";
                  break;
                  
                  case 372:
                  case 394:
                  case 424:
                     type = "boolean";
                  break;
                  
                  case 375:
                  case 377:
                  case 378:
                  case 396:
                  case 397:
                  case 399:
                  case 426:
                  case 428:
                     type = "base64Binary";
                  break;
                  
                  case 413:
                     type = "base64Binary";
                     proType = "blob";
                  break;
                  
                  default:
                  break;
               }
               
               // Every type code not listed above ends here and is reported by its token name.
               if (type == null)
               {
                  throw new NullPointerException("Unknown XSD type: " + 
                        ProgressParser.lookupTokenName((int) par.type));
               }
               type = "xsd:" + type;
            }
            
            Element elPar = dom.createElement("element");
            // The node name is the name written in the XML; the original name is kept in
            // prodata:fieldName.
            if (par.nodeName != null)
            {
               elPar.setAttribute("name", par.nodeName);
               elPar.setAttribute("prodata:fieldName", par.name);
            }
            else
            {
               elPar.setAttribute("name", par.name);
            }
            elPar.setAttribute("type", type);
            if (par.nillable)
            {
               elPar.setAttribute("nillable", "true");
            }
            if (proType != null)
            {
               elPar.setAttributeNS(NS_PRODATA, "prodata:dataType", "prodata:" + proType);
            }
            
            // -2 adds no occurrence attributes, keeping the XSD default of exactly one. -1 allows
            // any count including none. A fixed extent n requires exactly n; extent 3 gives
            // minOccurs and maxOccurs of 3.
            if (par.extent != -2)
            {
               if (par.extent == -1)
               {
                  // EXTENT
                  elPar.setAttribute("maxOccurs", "unbounded");
                  elPar.setAttribute("minOccurs", "0");
               }
               else
               {
                  // EXTENT - number
                  elPar.setAttribute("maxOccurs", "" + par.extent);
                  elPar.setAttribute("minOccurs", "" + par.extent);
               }
            }
            
            elSeq.appendChild(elPar);
         }
      }
      
      // the element returned must be added to whatever item that has been using the type
      return parent;
   }
}
