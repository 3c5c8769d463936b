package com.belrifen.p2j.persist;

import com.belrifen.ast.Aast;
import com.belrifen.expr.Function;
import com.belrifen.p2j.jmx.FwdServerJMX;
import com.belrifen.p2j.jmx.NanoTimer;
import com.belrifen.p2j.uast.JavaAst;
import com.belrifen.p2j.util.BaseDataType;
import com.belrifen.p2j.util.CharacterExpression;
import com.belrifen.p2j.util.DateExpression;
import com.belrifen.p2j.util.DatetimeExpression;
import com.belrifen.p2j.util.DatetimeTzExpression;
import com.belrifen.p2j.util.DecimalExpression;
import com.belrifen.p2j.util.ErrorManager;
import com.belrifen.p2j.util.Int64Expression;
import com.belrifen.p2j.util.IntegerExpression;
import com.belrifen.p2j.util.LogicalExpression;
import com.belrifen.p2j.util.LogicalOp;
import com.belrifen.p2j.util.RawExpression;
import com.belrifen.p2j.util.RecidExpression;
import com.belrifen.p2j.util.Resolvable;
import com.belrifen.p2j.util.RowidExpression;
import com.belrifen.p2j.util.ScopedDictionary;
import com.belrifen.p2j.util.Utils;
import com.belrifen.p2j.util.character;
import com.belrifen.p2j.util.date;
import com.belrifen.p2j.util.datetime;
import com.belrifen.p2j.util.datetimetz;
import com.belrifen.p2j.util.decimal;
import com.belrifen.p2j.util.int64;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logging.CentralLogger;
import com.belrifen.p2j.util.logical;
import com.belrifen.p2j.util.raw;
import com.belrifen.p2j.util.recid;
import com.belrifen.p2j.util.rowid;
import com.belrifen.p2j.util.unknown;
import com.belrifen.util.StringHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.logging.Level;

/**
 * Very simple run-time JAST interpreter. It can be used to evaluate Java code passed in
 * form of JAST. Only a limited subset of JAST node types is supported.
 * <p>
 * Results of operations that don't have to be repeated for each run (class, constructor
 * and method lookups, literal values) are cached as runtime annotations of the JAST nodes.
 */
public class RuntimeJastInterpreter
{
   /**
    * This timer is used only when FwdServerJMX.JMX_DEBUG is set.
    */
   private static final NanoTimer QUERY_INTERPRET = 
         NanoTimer.getInstance(FwdServerJMX.TimeStat.OrmDynQueryInterpret);

   /** Not-evaluated marker */
   private final Object NOT_EVALUATED = new Object();
   
   /** Logger */
   private final static CentralLogger LOG = 
                                      CentralLogger.get(RuntimeJastInterpreter.class.getName());

   /** Cache of loaded classes, by class name. */
   private static final Map<String, Class<?>> classCache =
         new ConcurrentHashMap<String, Class<?>>();

   /** Map of all available buffers, by DMO alias */
   private Map<String, Buffer> buffers = null;
   
   /** List of all available variables (instance and local) */
   private Map<String, Object> variables = null;
   
   /** Value store for formal method parameters (key is the name, the value is the value) */
   private ScopedDictionary<String, Object> methodArgs = new ScopedDictionary<>();
   
   /** Import paths for the compilation unit (incl. the default java.lang. ) */
   private String[] imports = new String[]
   { 
      "java.lang.",
      "com.belrifen.p2j.util."
   };
   
   /** Text prefix of the DYNAMIC-FUNCTION call nodes */
   private final String DYNAMIC_CALL =
                "ControlFlowOps.invokeDynamicFunction";

   /** 
    * Map of all detected DYNAMIC-FUNCTION calls. 
    * It is {@code null} when no dynamic evaluation was requested. 
    * The detection is a mere JAST scan, so the code is not necessarily
    * contained in the control flow. The corresponding Aast type is static method.
    * A JAST node is mapped on the corresponding evaluation, and the values may be replaced
    * by the results.
    */
   private Map<Aast, Object> dynamicCalls = null;
   
   /** Static imports. */
   private Class<?>[] staticImports = new Class<?>[] {Math.class};
   
   /** Map of all the methods of the main class of the current CU, by method name */
   private Map<String, Aast> classMethods = new HashMap<>();
   
   /** Optional instance processor (typically for all anonymous classes) */
   private Consumer<Object> instanceProcessor = null;
   
   /**
    * Constructor. Must be followed by the prepare call.
    */
   public RuntimeJastInterpreter()
   {
      // Empty maps are created so that reference lookups work before setBuffers or setVariables is
      // called.
      buffers = new HashMap<>();
      variables = new HashMap<>();
   }
   
   /**
    * Constructor. Must be followed by the prepare call.
    * 
    * @param buffers
    *           List of available Bufers.
    * @param variables
    *           All visible local and instance variables.
    */
   public RuntimeJastInterpreter(List<Buffer> buffers, Map<String, Object> variables)
   {
      // The same rules as the setters apply: buffers are keyed by DMO alias and variables are
      // copied.
      setBuffers(buffers);
      setVariables(variables);
   }
   
   /**
    * A utility method similar to <code>Class.forName()</code> with caching.
    * 
    * @param   className
    *          The class name to find.
    * 
    * @return  The class object.
    * 
    * @throws  ClassNotFoundException
    *          When <code>Class.forName</code> fails.
    */
   private static Class<?> classForName(String className)
      throws ClassNotFoundException
   {
      // The cache is static and shared by all interpreters and threads. Two threads may both miss
      // and call Class.forName; putIfAbsent keeps the first entry, and both get the same Class
      // from the same loader. Failed lookups are not cached, so every import prefix that does not
      // hold a class costs a new Class.forName call each time it is probed.
      Class<?> cls = classCache.get(className);
      if (cls == null)
      {
         cls = Class.forName(className);
         classCache.putIfAbsent(className, cls);
      }
      
      return cls;
   }

   /**
    * Set (or re-set) the list of buffers.
    * 
    * @param   buffers
    *          List of available Bufers.
    */
   public void setBuffers(List<Buffer> buffers)
   {
      // A new map is built on each call, so earlier buffers are dropped, not merged. A null list
      // gives an empty map.
      this.buffers = new HashMap<>();
      if (buffers != null)
      {
         for (Buffer buf : buffers)
         {
            // Every buffer must be a BufferImpl, or this cast throws ClassCastException. The key
            // is the DMO alias and the value is ref(), so of two buffers with the same alias only
            // the last is kept.
            RecordBuffer rbuf = ((BufferImpl) buf).buffer();
            this.buffers.put(rbuf.getDMOAlias(), ((BufferImpl) buf).ref());
         }
      }
   }
   
   /**
    * Set (or re-set) the list of visible variables. Keys are variable names, values are 
    * the value objects.
    * 
    * @param   variables
    *          All visible local and instance variables.
    */
   public void setVariables(Map<String, Object> variables)
   {
      // Entries are copied into a new map. Assignments made by interpreted code update only this
      // copy and are read back through getVariableValue, not through the caller's map.
      this.variables = new HashMap<>();
      if (variables != null)
      {
         this.variables.putAll(variables);
      }
   }

   /**
    * Prepare the state of the interpreter by assembling the produced JAST. 
    * 
    * @param    jast
    *           The partial JAST for some snippet of code that must be interpreted later.
    *           It is always a compile-unit.
    * @param    dynamicEvaluation 
    *           {@code true} if all the DYNAMIC-FUNCTION calls must be collected, so their
    *           results can be evaluated once and reused.     
    */
   public void prepare(JavaAst jast, 
                       boolean dynamicEvaluation)
   {
      // A null node, or a node of any type other than 0, is rejected before any interpreter state
      // changes.
      if (jast == null || jast.getType() != 0)
      {
         throw new InterpreterException("The argument for prepare must be a " + 
                                        "COMPILE-UNIT jast.",
                                        jast, 
                                        null);
      }
      
      // Class-variable initializers run inside this call, before any DYNAMIC-FUNCTION call is
      // collected. Dynamic calls in initializers are therefore invoked directly and their results
      // are not recorded.
      this.compileUnit(jast);
      
      if (dynamicEvaluation)
      {
         // locate all the DYNAMIC-FUNCTION calls
         this.dynamicCalls = new HashMap<Aast, Object>();
         
         // The scan visits every node of the tree, not only statements that run, so a collected
         // call may sit in code that is never executed; evaluateDynamicCalls still invokes it.
         // Matching is by text prefix only.
         Iterator<Aast> it = jast.iterator();
         while (it.hasNext())
         {
            Aast next = it.next();
            String text = next.getText();
            if (text != null && text.startsWith(DYNAMIC_CALL))
            {
               dynamicCalls.put(next, NOT_EVALUATED);
            }
         }
         
         // An empty map still leaves dynamic mode switched on; the warning is the only sign that
         // nothing was found.
         if (dynamicCalls.isEmpty())
         {
            LOG.warning("Failed to detect the DYNAMIC-FUNCTION calls.");
         }
      }
   }
   
   /**
    * Utility method to get the current value of the variable.
    * 
    * @param    varName
    *           Variable name. 
    */
   public Object getVariableValue(String varName)
   {
      // containsKey tells a declared variable holding null apart from an undeclared name, which
      // throws.
      if (variables.containsKey(varName))
      {
         return variables.get(varName);
      }
      else
      {
         throw new InterpreterException("No variable named '" + varName + 
                                        "' was defined",
                                        null,
                                        null);
      }
   }
   
   /**
    * Interpret the code of a given method name, if such exists.
    * <p>
    * It is allowed to have a single CU, and a single main class within this CU.
    * 
    * @param    methodName
    *           Method name to interpret.
    * @param    args
    *           Optional arguments to pass.
    * 
    * @return  As returned by the code. If there is no such method defined,
    *          no action is performed and null is returned.
    */
   public Object interpretIfExist(String methodName, Object... args)
   {
      Aast aMethod = classMethods.get(methodName);
      // Methods are found by name only, and args are bound to the formal parameters by position.
      return aMethod != null ? execMethod(aMethod, args) : null;
   }
   
   /**
    * Interpret the code of a given method name. The exception is thrown if there is no
    * such method defined.
    * <p>
    * It is allowed to have a single CU, and a single main class within this CU.
    * 
    * @param    methodName
    *           Method name to interpret.
    * @param    args
    *           Optional arguments to pass.
    * 
    * @return  As returned by the code.
    */
   public Object interpret(String methodName, Object... args)
   {
      Aast aMethod = classMethods.get(methodName);
      if (aMethod != null)
      {
         // Timing through QUERY_INTERPRET is used only when JMX_DEBUG is set; both paths run the
         // same method.
         if (FwdServerJMX.JMX_DEBUG)
         {
            // The lambda cannot assign a local variable, so a one-element array carries the result
            // out of the timed call.
            Object[] res = new Object[1];
            QUERY_INTERPRET.timer(() -> res[0] = execMethod(aMethod, args));
            return res[0];
         }
         else
         {
            return execMethod(aMethod, args);
         }
      }
      else
      {
         throw new InterpreterException("No such method defined",
               null,
               null);
      }
   }
   
   /**
    * Evaluate all the collected dynamic function calls which were not yet evaluated.
    * Has no effect if no dynamic calls were collected.
    */
   public void evaluateDynamicCalls()
   {
      if (dynamicCalls == null)
      {
         // nothing to do
         return;
      }
      try
      {
         // The loop runs over a copy of the keys because callStaticMethod writes results back into
         // dynamicCalls while the loop runs.
         Set<Aast> nodeSet = new HashSet<>(dynamicCalls.keySet());
         
         for (Aast dynamicCall : nodeSet)
         {
            // perform the evaluation
            if (dynamicCalls.get(dynamicCall) == NOT_EVALUATED)
            {
               // Only calls still holding NOT_EVALUATED are run. Calling this method again
               // therefore invokes only the calls that failed or were never reached.
               dynamicCalls.put(dynamicCall, callStaticMethod(dynamicCall));
            }
         }
      }
      catch (InterpreterException ie)
      {
         // The first failure ends the loop. Calls not yet reached keep the marker and are invoked
         // when the interpreted code evaluates them.
         String err = "Incompatible data types in expression or assignment.";
         ErrorManager.recordOrThrowError(223, err);
      }
   }
   
   /**
    * Assign runtime processor for all the instances created,
    * 
    * @param  expr
    *         The consumer of the instance.
    */
   void processInstancesWith(Consumer<Object> expr)
   {
      instanceProcessor = expr;
   }
   
   /**
    * Compile unit processor: collects imports, class variables and methods.
    * 
    * @param cu
    *           The JAST for the compilation unit.
    */
   private void compileUnit(Aast cu)
   {
      // Imports must be collected before class variables are declared, because variable
      // initializers may construct classes or call static methods resolved through them.
      collectImportPaths(cu);
      collectStaticImports(cu);
     
      // the main class definition
      Aast mainClass = cu.getImmediateChild(13, null);
      if (mainClass == null)
      {
         throw new InterpreterException("Main class could not be determined", cu, null);
      }
      
      // set of instance vars (may not be present)
      Aast classVars = mainClass.getImmediateChild(904, null);
      if (classVars != null)
      {
         // Initializers run here, during prepare, in declaration order. An initializer may read a
         // variable declared above it, but a variable declared below it is not yet present.
         declareVars(classVars);
      }
      
      // class methods
      Aast allMethods = mainClass.getImmediateChild(907, null);
      if (allMethods == null)
      {
         throw new InterpreterException("No methods are defined in the class", cu, null);
      }

      Aast aMethod = allMethods.getImmediateChild(122, null);
      while (aMethod != null)
      {
         // Methods are registered by name only, so of two methods with the same name the later
         // replaces the earlier. Every following sibling is registered, whatever its node type.
         classMethods.put(aMethod.getText(), aMethod);
         aMethod = (Aast) aMethod.getNextSibling();
      }
   }
   
   /**
    * Prepare the list of import paths for the given compilation unit.
    * 
    * @param cu
    *           The JAST for the compilation unit which imports we collect.
    */
   private void collectImportPaths(Aast cu)
   {
      Aast importPath = cu.getImmediateChild(29, null);
      // The default list is replaced, so "com.belrifen.p2j.util." stays available only if the
      // compile unit imports it. One extra slot holds java.lang., which always comes first and is
      // therefore searched first.
      imports = new String[cu.getNumImmediateChildren(29) +
                           1]; // java.lang. is always added first

      int k = 0;
      imports[k ++] = "java.lang.";
      while (importPath != null)
      {
         String packageName = importPath.getText();
         // The last character of the import text is dropped. The remaining prefix is joined
         // directly with a simple class name, so it must end with the package separator. Prefixes
         // are searched in import order, and the first one under which the class loads wins.
         imports[k ++] = packageName.substring(0, packageName.length() - 1);
         importPath = cu.getImmediateChild(29, importPath);
      }
   }
   
   /**
    * Prepare the list of static import classes for the given compilation unit.
    * <p>
    * Math class is added in the end. The import list allows to use the methods
    * of the given classes without class reference.
    * <p>
    * A name collision may appear between classes (e.g. two different classes with
    * the same method signature). In such case, the first match
    * will be used (in the order of the classes in the CU).
    * 
    * @param    cu
    *           The JAST for the compilation unit over which static imports we collect.
    */
   private void collectStaticImports(Aast cu)
   {
      Aast staticImport = cu.getImmediateChild(126, null);
      // There is one slot per static import plus one. Math always takes the last slot, so it is
      // searched after every imported class. A static import that fails to load aborts prepare.
      staticImports = new Class<?>[cu.getNumImmediateChildren(126) +
                                   1]; // always add Math at the end
      
      int k = 0;
      while (staticImport != null)
      {
         String className = staticImport.getText();
         
         // drop the two trailing characters to get the class name
         className = className.substring(0, className.length() - 2);
         try
         {
            staticImports[k ++] = classForName(className);
         }
         catch (ClassNotFoundException e)
         {
            throw new InterpreterException("Failed to load static import",
                  staticImport, 
                  e);
         }
         
         staticImport = cu.getImmediateChild(126, staticImport);
      }
      
      // always add Math
      staticImports[k] = Math.class; 
   }

   /**
    * Declare all the visible class/instance vars. Initialize these vars, where
    * initialization is defined.
    * 
    * @param classVars
    *           Class/instance variable definitions from JAST.
    */
   private void declareVars(Aast classVars)
   {
      Aast varDef = (Aast) classVars.getFirstChild();
      while (varDef != null)
      {
         Aast varRef = (Aast) varDef.getFirstChild();
         if (varRef != null)
         {
            // variable with an initializer: declare it and do the assignment
            String refName = varRef.getText();
            
            // skip buffers
            if (!refName.endsWith(".Buf"))
            {
               // The name comes from the "name" annotation, not from the node text.
               String varName = (String) varRef.getAnnotation("name");
               // The variable is declared as null before its initializer runs because doAssign
               // rejects undeclared names. The initializer therefore sees its own variable as
               // null.
               variables.put(varName, null);
               doAssign(varName, (Aast) varRef.getNextSibling());
            }
         }
         else
         {
            // member without initialization
            String varName = (String) varDef.getAnnotation("name");
            variables.put(varName, null);
         }
         varDef = (Aast) varDef.getNextSibling();
      }
   }

   /**
    * Execute the statements of a method definition.
    * 
    * @param    aMethod
    *           The method definition node.
    * @param    params
    *           The values of the method parameters.
    *           
    * @return   The value returned by the method, or null.
    */
   private Object execMethod(Aast aMethod, Object... params)
   {
      assert aMethod.getType() == 122;

      Aast methBlock = aMethod.getImmediateChild(106, null);
      assert methBlock != null;
      Aast parList = aMethod.getImmediateChild(104, null);
      
      try
      {
         if (parList != null)
         {
            // open a scope for the method and bind the argument values to the
            // formal parameter names
            methodArgs.addScope(aMethod.getText());
            
            Aast param = (Aast) parList.getFirstChild();
            int pIndex = 0;
            while (param != null)
            {
               // Fewer values than formal parameters is an error, while extra values are ignored.
               // A parameter list node with no children binds nothing.
               if (params == null || pIndex >= params.length)
               {
                  // invalid parameter count at runtime
                  throw new InterpreterException("Invalid parameter list in method call",
                        aMethod,
                        null);
               }
               
               // register the named index and put the value
               methodArgs.addEntry(false, (String) param.getAnnotation("name"), params[pIndex++]);
               param = (Aast) param.getNextSibling();
            }
         }
         
         Aast statement = (Aast) methBlock.getFirstChild();
         while (statement != null)
         {
            // Statements run in order until a return; running past the last statement returns
            // null.
            switch (statement.getType())
            {
               // assignment to a variable
               case 701:
                  Aast varRef = (Aast) statement.getFirstChild();
                  doAssign(varRef.getText(), (Aast) varRef.getNextSibling());
                  break;
               // return statement
               case 40:
                  if (statement.getNumImmediateChildren() == 0)
                  {
                     // empty return
                     return null;
                  }
                  
                  // evaluate and return the result
                  return evalExpression((Aast) statement.getFirstChild());
               // static method invocation, the result is discarded
               case 119: 
                  callStaticMethod(statement);
                  break;
               // method invocation, the result is discarded
               case 121:
                  callMethod(statement);
                  break;
               default:
                  // unknown statement
                  throw new InterpreterException("Unknown statement type",
                        statement,
                        null);
            }

            statement = (Aast) statement.getNextSibling();
         }

         return null;
      }
      finally
      {
         // clean-up local args stack (if needed)
         if (parList != null)
         {
            methodArgs.deleteScope();
         }
      }
   }

   /**
    * Variable assignment.
    * 
    * @param   varName
    *          The name of the variable.
    * @param   assignNode
    *          The expression node with the value to assign.
    *          
    * @return  The assigned value.
    */
   private Object doAssign(String varName, Aast assignNode)
   {
      // Assignment needs a prior declaration, either as a class variable or through setVariables.
      // The expression is evaluated before the store, so it sees the old value.
      if (!variables.containsKey(varName))
      {
         // the variable was not declared
         throw new InterpreterException("No variable named '" + varName +
                                        "' was defined",
                                        assignNode,
                                        null);
      }

      // 1) Evaluate the expression
      Object val = evalExpression(assignNode);

      // 2) Do the assignment
      variables.put(varName, val);

      return val;
   }

   /**
    * Call constructor node.
    * 
    * @param  ctorNode
    *         The constructor call node.
    *          
    * @return The object from the given constructor.
    */
   private Object callCtor(Aast ctorNode)
   {
      assert ctorNode.getType() == 120;
      
      Constructor<?> ctor = null;
      Class<?> queryClass = null;
      Object[] parValues = null;
      
      // Key 3 holds the resolved Constructor and key 0 the class. Both live on the node, so once
      // resolved the same constructor is used on every later run, whatever the argument classes.
      Object cachedCtor = getCache(ctorNode, 3);
      
      if (cachedCtor instanceof Constructor)
      {
         // retrieve cached constructor
         ctor = (Constructor<?>) cachedCtor;
      }
      else
      {
         // next lines are done only once
         Object cachedClass = getCache(ctorNode, 0);
         if (cachedClass instanceof Class)
         {
            // retrieve cached class
            queryClass = (Class<?>) cachedClass;
         }
         else
         {
            // resolve to the already loaded class
            for (String path : imports)
            {
               // Prefixes are tried in order with java.lang. first, and the first class that loads
               // wins.
               String ctorClass = path + ctorNode.getText();
               try
               {
                  queryClass = classForName(ctorClass);
                  break;
               }
               catch (ClassNotFoundException e)
               {
                  // try the next import path
               }
            }
            
            if (queryClass == null)
            {
               // class could not be determined
               throw new InterpreterException("Failed to load the class for the constructor",
                                              ctorNode,
                                              null);
            }
            else
            {
               // cache the class
               ctorNode.setRuntimeAnnotation(0, queryClass);
            }
         }
         
         // analyze arguments
         int parCount = ctorNode.getNumImmediateChildren();
         Class<?>[] parTypes = new Class<?>[parCount];
         
         // Arguments are evaluated during the first resolution only. With a cached constructor
         // they are evaluated further down, so each run evaluates them exactly once.
         parValues = collectParameters(ctorNode, parTypes, 0);
         
         try
         {
            // detect the constructor with the exact argument types
            ctor = queryClass.getDeclaredConstructor(parTypes);
         }
         catch (NoSuchMethodException e)
         {
            // the exact constructor could not be determined, try a loose match
            ctor = findMatchingConstructor(queryClass, parTypes);
            if (ctor == null)
            {
               throw new InterpreterException("Failed to lookup the constructor with " + 
                                              "required signature",
                                              ctorNode,
                                              null);
            }
         }
         
         // store the constructor
         ctorNode.setRuntimeAnnotation(3, ctor);
      }
      
      // parameters were not evaluated yet when the constructor came from the cache
      if (parValues == null)
      {
         parValues = collectParameters(ctorNode, null, 0);
      }
     
      try
      {
         Object res = ctor.newInstance(parValues);
         
         if (instanceProcessor != null)
         {
            // Every instance built by a constructor call goes to the processor before it is
            // returned, including instances used as arguments or as call targets.
            instanceProcessor.accept(res);
         }
         
         return res;
      }
      catch (ReflectiveOperationException e)
      {
         throw new InterpreterException("Error invoking constructor: " + ctor.toString(),
               ctorNode,
               e);
      }
   }

   /**
    * Collect the parameters of a call and also its types if the signature if provided.
    *
    * @param   methNode
    *          The method call or constructor call node.
    * @param   signature
    *          Optional class array to populate with the types of the actual parameters.
    * @param   startAt
    *          The index of the first argument within the method node (non-zero when the
    *          first child is the subject to run the method).
    *          
    * @return  An array of values that were processed. The populated signature corresponds
    *          to these values (if provided).
    */
   private Object[] collectParameters(Aast methNode, 
                                      Class<?>[] signature,
                                      int startAt)
   {
      // startAt skips leading children: 0 for constructors and static calls, 1 for instance calls
      // whose first child is the target. A call node with a target and two arguments has 3
      // children, so parCount is 2 and children 1 and 2 are read. Arguments are evaluated left to
      // right.
      int parCount = methNode.getNumImmediateChildren() - startAt;
      Object[] parValues = new Object[parCount];
      assert signature == null || signature.length == parCount;

      for (int k = 0; k < parCount; k ++)
      {
         parValues[k] = this.evalExpression(methNode.getChildAt(k + startAt));
         if (signature != null)
         {
            // The runtime class of the value is recorded, not a declared type, and a null value
            // leaves a null entry. A literal 5 evaluates to an Integer and gives Integer.class, so
            // an exact lookup for a parameter of type int fails and the loose match decides.
            signature[k] = parValues[k] == null ? null : parValues[k].getClass();
         }
      }
      
      return parValues;
   }
   
   /**
    * Call method node.
    * 
    * @param  aMethod
    *         The method call node.
    *         
    * @return The result of the method call.
    */
   private Object callMethod(Aast aMethod)
   {
      assert aMethod.getType() == 121;
      
      Method method = null;
      Class<?> aClass = null;
      Object[] parValues = null;
      Object obj = null;
      int minargs = readMinArgs(aMethod);

      Aast ref = (Aast) aMethod.getFirstChild();
      // A target wrapped in a node of type 104 is unwrapped one level before dispatch.
      if (ref.getType() == 104)
      {
         ref = (Aast) ref.getFirstChild();
      }
      
      switch (ref.getType())
      {
         // named reference: a variable or a buffer
         case 115:
            String refName = ref.getText();
            // Method arguments are checked first, then variables before buffers, the reverse of
            // the order used for plain references in evalExpression. The target must evaluate to
            // non-null, since getClass is called on it below.
            if (methodArgs.locate(refName) != -1)
            {
               obj = methodArgs.lookup(refName);
            }
            else if (variables.containsKey(refName))
            {
               obj = variables.get(refName);
            }
            else if (buffers.containsKey(refName))
            {
               obj = buffers.get(refName);
            }
            else
            {
               // unknown reference
               throw new InterpreterException("Failed to execute method on reference",
                                              ref,
                                              null);
            }
            break;
         case 120:
            obj = callCtor(ref);
            break;
         case 121:
            obj = callMethod(ref);
            break;
         default:
            // unknown type
            throw new InterpreterException("Unknown type of object to execute a method",
                                           ref,
                                           null);
      }
      
      // read the class, but don't read the method
      aClass = obj.getClass();
      
      // The receiver class is recorded on every run, before the method cache is consulted.
      aMethod.setRuntimeAnnotation(0, aClass);
      Object cachedMethod = getCache(aMethod, 1);
      
      if (!(cachedMethod instanceof Method))
      {
         // obtain the method signature (and arguments while at it)
         final String methodName = aMethod.getText();
         
         int parCount = aMethod.getNumImmediateChildren() - 1;
         Class<?>[] parTypes = new Class<?>[parCount];
         // As with static calls, arguments are evaluated here only while resolving the method; a
         // cached method gets them evaluated below, once per run.
         parValues = collectParameters(aMethod, parTypes, 1);
         
         // first try to find the method by exact signature, from the lowest-level class
         // and upwards
         Class<?> itClass = aClass;
         // The exact-signature lookup climbs the superclass chain with getDeclaredMethod, so
         // methods declared by the class or any superclass are found, whatever their access
         // modifier.
         while (itClass != null)
         {
            try
            {
               method = itClass.getDeclaredMethod(methodName, parTypes);
               break;
            }
            catch (NoSuchMethodException e)
            {
               itClass = itClass.getSuperclass();
            }
         }
         
         // minargs is used only by the loose match. The exact lookup needs the argument count to
         // equal the parameter count.
         if (method == null)
         {
            // attempt to find the method using loose parameter matching
            method = findMatchingMethod(aClass, methodName, parTypes, minargs);
         }
         
         if (method == null)
         {
            // no matching method
            throw new InterpreterException("Failed to detect the method to be called",
                                           aMethod,
                                           null);
         }
         
         // The cached Method is keyed on the call node only. Later runs reuse it even when the
         // receiver's class or the argument classes differ from the first run.
         aMethod.setRuntimeAnnotation(1, method);
      }
      else
      {
         // retrieve cached method
         method = (Method) cachedMethod;
      }
      
      // parameters were not evaluated yet when the method came from the cache
      if (parValues == null)
      {
         parValues = collectParameters(aMethod, null, 1);
      }
      
      try
      {
         // Varargs repacking happens after lookup, so the lookup sees the flat argument classes. A
         // cached varargs Method is repacked again on every run.
         parValues = fixupParameters(method, false, parValues);
         return Utils.invoke(method, obj, parValues);
      }
      catch (IllegalAccessException | 
             InvocationTargetException | 
             IllegalArgumentException e)
      {
         throw new InterpreterException("Failed to execute method",
                                        aMethod,
                                        e);
      }
   }
   
   
   /**
    * Read the minimum count of arguments annotation of a node.
    * 
    * @param    node
    *           Node to check.
    *           
    * @return   The value of the "minargs" annotation, or -1 if it is not present.
    */
   private int readMinArgs(Aast node)
   {
      int minargs = -1;

      if (node.isAnnotation("minargs"))
      {
         // The annotation must hold a Long. -1 means no minimum and is passed through to the loose
         // matcher.
         minargs = ((Long) node.getAnnotation("minargs")).intValue();
      }
      return minargs;
   }
   
   /**
    * Check if there is a VARGS processing required for the method. If yes, package
    * the parameters correctly.
    * 
    * @param    method
    *           Method object.
    * @param    isStatic
    *           {@code true} if it is a static method.
    * @param    parValues
    *           Parameter values probably requiring fixup
    *           
    * @return   The parameter values to pass to the method.
    */
   private Object[] fixupParameters(Method method,
                                    boolean isStatic,
                                    Object[] parValues)
   {
      Object[] parms = parValues;
      if (method.isVarArgs())
      {
         int num = method.getParameterCount();
         int last = parValues.length - 1;
         int from = num - 1;
         
         boolean big = (parValues.length > num);
         Class<?>[] types = method.getParameterTypes();

         if (big || parValues.length < num ||
           !parValues[last].getClass().equals(types[from]))
         {
            // Varargs packing. For f(String, Object...) called with ("a", x, y, z), num is 2 and
            // from is 1. The copy keeps ("a", x), and slot 1 is replaced by a new array of length
            // 3 holding x, y, z. Called with ("a", x), where x is not of the exact array type, x
            // is wrapped into an array of length 1. Called with just ("a"), the copy pads slot 1
            // with null and it then gets an array of length 0, so an empty varargs tail works.
            // Exactly num values whose last value has the exact array class are passed unchanged.
            parms = Arrays.copyOf(parValues, num);
            // The new array is filled through an Object[] cast, so the varargs component type must
            // be a reference type.
            parms[from] = Array.newInstance(types[from].getComponentType(),
                                            parValues.length - from);
            
            for (int i = from; i < parValues.length; ++i)
            {
               int n = i - from;
               ((Object[]) parms[from])[n] = parValues[i];
            }
         }
         
         if (LOG.isLoggable(Level.FINER))
         {
            LOG.finer(String.format("Processing method %s with %d formal parms.", 
                                    method.getName(), num));
            for (Class<?> cls : types)
            {
               LOG.finer(String.format("   %s (expected)", cls.toString()));
            }
            for (Object obj : parValues)
            {
               LOG.finer(String.format("   '%s' of type %s (given)", 
                                       obj.toString(), obj.getClass().toString()));
               if (obj.getClass().isArray())
               {
                  Object[] vals = (Object[]) obj;
                  for (Object val : vals)
                  {
                     LOG.finer(String.format("      element '%s' of type %s", 
                                             val.toString(), val.getClass().toString()));
                  }
               }
            }
            for (Object obj : parms)
            {
               LOG.finer(String.format("   '%s' of type %s (fixed up)", 
                                       obj.toString(), obj.getClass().toString()));
               if (obj.getClass().isArray())
               {
                  Object[] vals = (Object[]) obj;
                  for (Object val : vals)
                  {
                     LOG.finer(String.format("      element '%s' of type %s", 
                                             val.toString(), val.getClass().toString()));
                  }
               }
            }
         }
      }
      
      return parms;
   }

   /**
    * Call static method node.
    * 
    * @param  staticMethod
    *         The static method call node.
    *         
    * @return The result of the method call.
    */
   private Object callStaticMethod(Aast staticMethod)
   {
      assert staticMethod.getType() == 119;
      
      Method   method      = null;
      Class<?> staticClass = null;
      Object[] parValues   = null;
      int      minargs     = readMinArgs(staticMethod);
      
      String methodName = staticMethod.getText();
      
      boolean dynamicCall = (dynamicCalls != null && 
            methodName.startsWith(DYNAMIC_CALL));
      
      if (dynamicCall)
      {
         // Any stored result, including null, is returned without another invocation; only the
         // NOT_EVALUATED marker lets the call proceed. A call that threw keeps the marker, so it
         // is attempted again the next time it is evaluated.
         Object cached = dynamicCalls.get(staticMethod);
        
         // if the real return value was determined, do not continue
         if (cached != NOT_EVALUATED)
         {
            return cached;
         }
      }
      
      Object cachedMethod = getCache(staticMethod, 1);
      
      if (cachedMethod instanceof Method)
      {
         method = (Method) cachedMethod;
      }
      else
      {
         // not cached yet
         Object cachedClass = getCache(staticMethod, 0);
         
         if (cachedClass instanceof Class)
         {
            staticClass = (Class<?>) cachedClass;
         }
         else
         {
            // the static class is determined explicitly from the first part of the 
            // name.
            int k = methodName.indexOf('.');
            // The name is split at the first dot. For "ControlFlowOps.invokeDynamicFunction",
            // class ControlFlowOps is looked up under each import prefix and method
            // invokeDynamicFunction is looked up on it. A name without a dot is searched only
            // among the static imports below.
            if (k != -1)
            {
               String className = methodName.substring(0, k);
               methodName = methodName.substring(k + 1);
               
               // resolve to the already loaded class
               for (String path : imports)
               {
                  try
                  {
                     staticClass = classForName(path + className);
                     break;
                  }
                  catch (ClassNotFoundException e)
                  {
                     // try the next import path
                  }
               }
               
               if (staticClass == null)
               {
                  // class could not be determined
                  throw new InterpreterException("Failed to find class for static method",
                                                 staticMethod,
                                                 null);
               }
               else
               {
                  // cache the class
                  staticMethod.setRuntimeAnnotation(0, 
                        staticClass);
               }
            }
         }
            
         // analyze arguments
         int parCount = staticMethod.getNumImmediateChildren();
         Class<?>[] parTypes = new Class<?>[parCount];
         // Argument values are evaluated here only on the first run. Later runs take the cached
         // method and evaluate them below, so every run evaluates each argument exactly once.
         parValues = collectParameters(staticMethod, parTypes, 0);
         
         // When the class is named explicitly, a failed lookup throws here and never falls back to
         // the static imports.
         if (staticClass != null)
         {
            // class declared explicitly
            
            try
            {
               // look for method defined on this class and its signature 
               method = staticClass.getDeclaredMethod(methodName, parTypes);
            }
            catch (NoSuchMethodException e)
            {
               // the exact method could not be determined, try a loose match
               method = findMatchingMethod(staticClass, 
                                           methodName, 
                                           parTypes,
                                           minargs);
               
               if (method == null)
               {
                  throw new InterpreterException("Failed to find static method from class",
                                                 staticMethod,
                                                 e);
               }
            }
         }

         if (method == null)
         {
            // Static imports are tried in their collected order with Math last. The first class
            // with an exact or loose match wins, so an imported class with a matching method hides
            // Math.
            for (Class<?> aClass : staticImports)
            {
               try
               {
                  // look for method defined on this class and its signature 
                  method = aClass.getDeclaredMethod(methodName, parTypes);
               }
               catch (NoSuchMethodException e)
               {
                  // the exact method could not be determined, try a loose match
                  method = findMatchingMethod(aClass, 
                                              methodName, 
                                              parTypes,
                                              minargs);
               }
               
               if (method != null)
               {
                  // found it!
                  staticClass = aClass;
                  
                  // cache the class
                  staticMethod.setRuntimeAnnotation(0, 
                        staticClass);
                  break;
               }
            }
            
            if (method == null)
            {
               throw new InterpreterException("Failed to find static method from class",
                                              staticMethod,
                                              null);
            }
         }
         
         // store the real method
         staticMethod.setRuntimeAnnotation(1, method);
      }
      
      // parameters were not evaluated yet when the method came from the cache
      if (parValues == null)
      {
         parValues = collectParameters(staticMethod, null, 0);
      }
      
      Object res = null;
      try
      {
         parValues = fixupParameters(method, true, parValues);
         res = Utils.invoke(method, null, parValues);
      }
      catch (IllegalAccessException | 
             InvocationTargetException |
             IllegalArgumentException e)
      {
         throw new InterpreterException("Failed to execute static method",
                                        staticMethod,
                                        e);
      }
      
      // The result is stored only after a successful invocation, because the exception path above
      // leaves the marker in place.
      if (dynamicCall)
      {
         // store the real return value if required
         dynamicCalls.put(staticMethod, res);
      }
      
      return res;
   }
   
   /**
    * Evaluate expression jast.
    * 
    * @param   exprNode
    *          The JAST to be evaluated.
    *          
    * @return  The expression evaluation result.
    */
   private Object evalExpression(Aast exprNode)
   {
      // retrieve cached result if such
      if (exprNode.isRuntimeAnnotation(2))
      {
         // The presence test on key 2 is needed because getCache returns null both for a missing
         // annotation and for a cached null literal. Testing presence lets the null literal be
         // served from the cache too. Only literal nodes store key 2, so references, casts and
         // calls are evaluated again on every run.
         return getCache(exprNode, 2);
      }
      
      // cache miss, need to perform the evaluation

      String nodeText = exprNode.getText();
      
      Object res = null;
      switch (exprNode.getType())
      {
         case 55:
            res = Boolean.TRUE;
            // cache the result
            exprNode.setRuntimeAnnotation(2, Boolean.TRUE);
            break;
         case 56:
            res = Boolean.FALSE;
            // cache the result
            exprNode.setRuntimeAnnotation(2, Boolean.FALSE);
           break;
         case 57:
            res = null;
            // cache the result
            exprNode.setRuntimeAnnotation(2, null);
            break;
         // numeric literal
         case 100:
            // "10L" becomes the Long 10. Any other text is parsed as an int, so a value outside
            // the int range without the suffix throws NumberFormatException. The parsed value is
            // cached on the node.
            if (nodeText.endsWith("L"))
            {
               // it is a long 
               nodeText = nodeText.substring(0, nodeText.length() - 1);
               res = Long.parseLong(nodeText);
            }
            else
            {
               res = Integer.parseInt(nodeText);
            }
            // cache the result
            exprNode.setRuntimeAnnotation(2, res);
            break;
         // string literal
         case 103:
            // processed for escapes only
            res = StringHelper.processEscapes(nodeText);
            // cache the result
            exprNode.setRuntimeAnnotation(2, res);
            break;
         case 104:
            // This result is not cached, because the child may be a reference or a call whose
            // value changes between runs.
            res = evalExpression((Aast) exprNode.getFirstChild());
            break;
         case 113:
            // the operator itself is not applied, only the operand is evaluated
            res = evalExpression((Aast) exprNode.getFirstChild());
            break;
         case 114:
            if ("new Object".equals(nodeText))
            {
               // The element initializer is the next sibling of this node, not a child, and
               // elements are evaluated in order. Only the text "new Object" is accepted.
               Aast initializer = (Aast) exprNode.getNextSibling();
               
               int childrenCount = initializer.getNumImmediateChildren();
               Object[] objectArray = new Object[childrenCount];
               
               for (int k = 0; k < childrenCount; k ++)
               {
                  objectArray[k] = evalExpression(initializer.getChildAt(k));
               }
               
               res = objectArray;
            }
            else
            {
               throw new InterpreterException("Unknown REFERENCE_DEF type",
                     exprNode, 
                     null);
            }
            break;
         case 115:
            // to be resolved within buffers, method args or variables
            if (buffers.containsKey(nodeText))
            {
               // The lookup order is buffers, then method arguments, then variables. A buffer
               // alias therefore hides an argument or variable with the same name, and an argument
               // hides a variable.
               res = buffers.get(nodeText);
            }
            else
            {
               String identName = null;
               int arrayIndex = -1; // -1 means not an array
               
               // check for a "name[x]" signature
               int lsb = nodeText.indexOf('[');
               int rsb = nodeText.indexOf(']');
                  
               if (lsb == -1 && rsb == -1)
               {
                  identName = nodeText;
               }
               else if (lsb != -1 && rsb != -1 && lsb < rsb)
               {
                  identName = nodeText.substring(0, lsb);
                  // Text such as "vals[2]" gives identName "vals" and arrayIndex 2. A non-numeric
                  // index throws NumberFormatException. Text with only one bracket, or with ']'
                  // before '[', leaves identName null and ends in the exception below.
                  arrayIndex = Integer.parseInt(nodeText.substring(lsb + 1, rsb)); 
               }

               if (identName != null)
               {
                  boolean checkArray = false;
                  if (methodArgs.locate(identName) != -1)
                  {
                     res = methodArgs.lookup(identName);
                     checkArray = true;
                  }
                  else if (variables.containsKey(identName))
                  {
                     res = variables.get(identName);
                     checkArray = true;
                  }
                  
                  if (checkArray)
                  {
                     // The index is applied only when the value is an Object[]; any other value is
                     // returned whole and the index is ignored. With vals holding {a, b, c},
                     // "vals[2]" gives c. An index past the end throws
                     // ArrayIndexOutOfBoundsException rather than an InterpreterException.
                     if (arrayIndex >= 0 && res instanceof Object[])
                     {
                        Object[] values = (Object[]) res;
                        res = values[arrayIndex];
                     }
                     // This break leaves the outer switch with the resolved value. Without it,
                     // execution would reach the throw below and report a defined name as missing.
                     break;
                  }
               }
               
               // not defined
               throw new InterpreterException("No REFERENCE named (" + nodeText + ")",
                                              exprNode,
                                              null);
               
            }
            break;
         case 121:
            res = callMethod(exprNode);
            break;
         case 119:
            res = callStaticMethod(exprNode);
            break;
         case 120:
            res = callCtor(exprNode);
            break;
         case 124:
            // static field of a class
            
            // resolve to the already loaded class
            Class<?> queryClass = null;
            Aast classRef = (Aast) exprNode.getFirstChild();
  
            // The class is resolved through the import prefixes on every evaluation, since nothing
            // is cached for this node.
            for (String path : imports)
            {
               String className = path + classRef.getText();
               try
               {
                  queryClass = classForName(className);
                  break;
               }
               catch (ClassNotFoundException e)
               {
                  // try the next import path
               }
            }
            
            if (queryClass != null)
            {
               try
               {
                  // getDeclaredField finds only fields declared by that class itself, not
                  // inherited ones, and get(null) needs a static field.
                  Field member = queryClass.getDeclaredField(exprNode.getText());
                  res = member.get(null);
               }
               catch (NoSuchFieldException | IllegalAccessException e)
               {
                  throw new InterpreterException("Failed to find member in parent class",
                                                 exprNode,
                                                 e);
               }
            }
            else
            {
               // class could not be determined
               throw new InterpreterException("Failed to load the class for the member evaluation",
                                              exprNode,
                                              null);
            }
            break;
         case 125:
            // an anonymous class instance of a typed expression
            switch(exprNode.getText())
            {
            case "CharacterExpression":
               res = buildTypedExpression(exprNode, "character");
               break;
            case "DateExpression":
               res = buildTypedExpression(exprNode, "date");
               break;
            case "DatetimeExpression":
               res = buildTypedExpression(exprNode, "datetime");
               break;
            case "DatetimeTzExpression":
               res = buildTypedExpression(exprNode, "datetimetz");
               break;
            case "DecimalExpression":
               res = buildTypedExpression(exprNode, "decimal");
               break;
            case "Int64Expression":
               res = buildTypedExpression(exprNode, "int64");
               break;
            case "IntegerExpression":
               res = buildTypedExpression(exprNode, "integer");
               break;
            case "LogicalExpression":
               res = buildTypedExpression(exprNode, "logical");
               break;
            case "RawExpression":
               res = buildTypedExpression(exprNode, "raw");
               break;
            case "RecidExpression":
               res = buildTypedExpression(exprNode, "recid");
               break;
            case "RowidExpression":
               res = buildTypedExpression(exprNode, "rowid");
               break;
            default:
               throw new InterpreterException("Unknown anonymous constructor",
                                              exprNode,
                                              null);
            }
            break;
         case 128:
            // a lambda body
            
            // could be a client where, a casted lambda, or the regular where
            if (exprNode.isAnnotation("client_where") &&
                (Boolean) exprNode.getAnnotation("client_where"))
            {
               // A node annotated client_where true becomes a ClientWhere whatever its parent is.
               res = new ClientWhere(this, exprNode);
            }
            else
            {
               Aast parentJast = exprNode.getParent();
               // Under a cast, the cast text picks the adapter; any other parent gives a
               // LogicalLambda. These objects keep the body node and evaluate it each time they
               // are called, so the result here is a callable object, not a value.
               if (parentJast.getType() == 700)
               {
                  String cast = parentJast.getText();
                  switch (cast)
                  {
                  case "P2JQuery.Parameter": 
                     res = new P2JQueryParameter(this, exprNode);
                     break;
                  case "CharacterExpr":
                     res = new CharacterExprAdapter(this, exprNode);
                     break;
                  case "DateExpr":
                     res = new DateExprAdapter(this, exprNode);
                     break;
                  case "DatetimeExpr":
                     res = new DatetimeExprAdapter(this, exprNode);
                     break;
                  case "DatetimeTzExpr":
                     res = new DatetimeTzExprAdapter(this, exprNode);
                     break;
                  case "DecimalExpr": 
                     res = new DecimalExprAdapter(this, exprNode);
                     break;
                  case "Int64Expr":
                     res = new Int64ExprAdapter(this, exprNode);
                     break;
                  case "IntegerExpr":
                     res = new IntegerExprAdapter(this, exprNode);
                     break;
                  case "LogicalExpr":
                     res = new LogicalExprAdapter(this, exprNode);
                     break;
                  case "RawExpr":
                     res = new RawExprAdapter(this, exprNode);
                     break;
                  case "RecidExpr": 
                     res = new RecidExprAdapter(this, exprNode);
                     break;
                  case "RowidExpr":
                     res = new RowidExprAdapter(this, exprNode);
                     break;
                  case "P2JQuery.ParamResolver":
                     res = new P2JQueryParamResolver(this, exprNode);
                     break;
                  default:
                     String msg = "Unknown CAST expression type %s ";

                     throw new InterpreterException(String.format(msg, cast), exprNode, null);
                  }
               }
               else
               {
                  // a where
                  res = new LogicalLambda(this, exprNode);
               }
            }
            break;
         // cast expression
         case 700:
            // The cast performs no conversion, and the operand's value passes through. The operand
            // is evaluated before the class lookup, so an unknown cast name throws only after the
            // operand has run.
            res = evalExpression((Aast) exprNode.getFirstChild());
            if (!exprNode.isRuntimeAnnotation(0))
            {
               // class reference is cached
               exprNode.setRuntimeAnnotation(0, getClass(nodeText));
            }
            break;
         // ternary IF
         case 707:
            Aast cond = (Aast) exprNode.getFirstChild();
            Object bool = evalExpression(cond);
            // The condition must yield a Java Boolean; a logical value is rejected. Only the
            // chosen branch is evaluated.
            if (bool instanceof Boolean)
            {
               Aast first = (Aast) cond.getNextSibling();
               if ((Boolean) bool)
               {
                  res = evalExpression(first);
               }
               else
               {
                  res = evalExpression((Aast) first.getNextSibling());
               }
            }
            else
            {
               throw new InterpreterException("Not a logical expression type in ternary IF ",
                                              exprNode,
                                              null);
            }
            break;
         case 998:
            // evaluate the first child
            res = evalExpression((Aast) exprNode.getFirstChild());
            break;
         default:
            throw new InterpreterException("Unknown expression type",
                  exprNode, 
                  null);
      }
      
      // unpack the contents if it is a proxy
      if (res instanceof BaseDataType && (BaseDataType.isProxy((BaseDataType) res)))
      {
         // The cache return above bypasses this step. Only literals are cached, and none of them
         // is a BaseDataType.
         res = ((BaseDataType) res).val();
      }
      
      return res;
   }

   /**
    * Build an adapter for an anonymous class of a typed expression (for example
    * <code>new LogicalExpression() { ... }</code>), which delegates its
    * <code>execute()</code> method to the interpreter.
    * 
    * @param    typedExpr
    *           The typed expression (example new LogicalExpression ...)
    * @param    retType
    *           The return type of the execute() method.
    *           
    * @return   The expression adapter.
    */
   private Resolvable buildTypedExpression(Aast typedExpr, String retType)
   {
      assert typedExpr.getType() == 125;
      
      if (LOG.isLoggable(Level.FINER))
      {
         LOG.finer(typedExpr.dumpTree(true));
      }
      
      // find the methods node and examine the methods list
      Aast allMethods = typedExpr.getImmediateChild(907, null);
      assert allMethods != null && allMethods.getNumImmediateChildren() != 0;
      
      JavaAst executeMethod = null;
      
      Aast meth = allMethods.getImmediateChild(122, null);
      while (meth != null)
      {
         // A method qualifies only if it is named execute and its "rettype" annotation equals
         // retType. If several qualify, the last one wins; if none does, executeMethod stays null.
         if ("execute".equals(meth.getText()))
         {
            if (retType.equals(meth.getAnnotation("rettype")))
            {
               executeMethod = (JavaAst) meth;
            }
         }
         
         meth = allMethods.getImmediateChild(122, meth);
      }
      
      // With a null executeMethod, the logical, integer, int64, date, datetime, datetimetz and
      // decimal adapters fall back to the superclass execute. The character, raw, recid and rowid
      // adapters throw from their constructors.
      switch (retType)
      {
         case "logical":
            return new LogicalExpressionAdapter(this, executeMethod);
         case "integer":
            return new IntegerExpressionAdapter(this, executeMethod);
         case "int64":
            return new Int64ExpressionAdapter(this, executeMethod);
         case "date":
            return new DateExpressionAdapter(this, executeMethod);
         case "datetime":
            return new DatetimeExpressionAdapter(this, executeMethod);
         case "datetimetz":
            return new DatetimeTzExpressionAdapter(this, executeMethod);
         case "character":
            return new CharacterExpressionAdapter(this, executeMethod);
         case "decimal":
            return new DecimalExpressionAdapter(this, executeMethod);
         case "recid":
            return new RecidExpressionAdapter(this, executeMethod);
         case "rowid":
            return new RowidExpressionAdapter(this, executeMethod);
         case "raw":
            return new RawExpressionAdapter(this, executeMethod);
         default:
            throw new InterpreterException("Unknown anonymous constructor",
                                           typedExpr,
                                           null);
      }
   }
   
   /**
    * Map the simple class name used in a cast to its class.
    * 
    * @param    nodeText
    *           Simple class-name cast
    *           
    * @return   The class.
    */
   private Class<?> getClass(String nodeText)
   {
      Class<?> res = null;
      switch (nodeText)
      {
         case "String":
            res = String.class;
            break;
         case "logical":
            res = logical.class;
            break;
         case "integer":
            res = integer.class;
            break;
         case "int64":
            res = int64.class;
            break;
         case "date":
            res = date.class;
            break;
         case "datetime":
            res = datetime.class;
            break;
         case "datetimetz":
            res = datetimetz.class;
            break;
         case "character":
            res = character.class;
            break;
         case "decimal":
            res = decimal.class;
            break;
         case "raw":
            res = raw.class;
            break;
         case "recid":
            res = recid.class;
            break;
         case "rowid":
            res = rowid.class;
            break;
         case "LogicalExpr":
            res = LogicalExpr.class;
            break;
         case "IntegerExpr":
            res = IntegerExpr.class;
            break;
         case "Int64Expr":
            res = Int64Expr.class;
            break;
         case "DateExpr":
            res = DateExpr.class;
            break;
         case "DatetimeExpr":
            res = DatetimeExpr.class;
            break;
         case "DatetimeTzExpr":
            res = DatetimeTzExpr.class;
            break;
         case "CharacterExpr":
            res = CharacterExpr.class;
            break;
         case "DecimalExpr":
            res = DecimalExpr.class;
            break;
         case "RawExpr":
            res = RawExpr.class;
            break;
         case "RecidExpr":
            res = RecidExpr.class;
            break;
         case "RowidExpr":
            res = RowidExpr.class;
            break;
         case "P2JQuery.Parameter":
            res = P2JQuery.Parameter.class;
            break;
         case "P2JQuery.ParamResolver":
            res = P2JQuery.ParamResolver.class;
            break;
         default:
            // The exception carries no node, so its text has no location suffix.
            throw new InterpreterException("Unknown class type: " + nodeText, null, null);
      }
      
      return res;
   }
   
   /**
    * Find a constructor that loosely fits into the signature. If more than one constructor
    * matches, a warning is logged and the first match is returned.
    * 
    * @param    aClass
    *           The class which signature is not formally found.
    * @param    signature
    *           The loose signature (see {@link Function#matchSignature}).
    * 
    * @return   The matching constructor, or null if none matches.
    */
   private static Constructor<?> findMatchingConstructor(Class<?> aClass, 
                                                         Class<?>[] signature)
   {
      Constructor<?> ret = null;
      
      // direct constructors only
      for (Constructor<?> ctor : aClass.getDeclaredConstructors())
      {
         // no minimum argument count is used for constructors
         Class<?>[] required = ctor.getParameterTypes();
         // Only constructors declared by this class are considered, not superclass ones. -1
         // disables the minimum-argument check. When more than one matches, the first one found is
         // kept.
         if (Function.matchSignature(required, signature, -1, true))
         {
            if (ret == null)
            {
               // found a possible match
               ret = ctor;
            }
            else
            {
               // non-unique match
               if (LOG.isLoggable(Level.WARNING))
               {
                  LOG.log(Level.WARNING, 
                           "Two matching constructors were found for class " + 
                           aClass.getName() + " in run-time JAST interpreter");
                  
                  if (LOG.isLoggable(Level.FINE))
                  {
                     LOG.log(Level.FINE, "Location: ", new Throwable());
                  }
                  
                  break;
               }
            }
         }
      }
      
      // if not matched, will return null
      return ret;
   }
   
   /**
    * Find a method that loosely fits into the signature. The method searches the given
    * class and its superclasses, and returns the match from the lowest-level class.
    * 
    * @param    aClass
    *           The class which signature is not formally found.
    * @param    methodName
    *           The method name.
    * @param    signature
    *           The loose signature (see {@link Function#matchSignature}).
    * @param    minargs
    *           The minimum count of arguments, or -1.
    * 
    * @return   The matching method, or null if none matches.
    */
   private Method findMatchingMethod(Class<?> aClass, 
                                     String methodName,
                                     Class<?>[] signature,
                                     int minargs)
   {
      Method ret = null;
      
      // only single class is processed at any given point in the loop below
      while (aClass != null)
      {
         // The search stops at the first class in the hierarchy with any match. A subclass method
         // that matches only loosely therefore hides a superclass method that matches strictly.
         ret = findMatchingMethodFromClass(aClass, methodName, signature, minargs);
         
         if (ret != null)
         {
            // the most direct matching method in the class hierarchy
            break;
         }
         else
         {
            aClass = aClass.getSuperclass();
         }
      }
      
      return ret;
   }

   /**
    * Find a method declared by the given class that fits into the signature. Methods
    * matching strictly are preferred; otherwise the first method matching loosely is
    * returned.
    * 
    * @param    aClass
    *           The class which signature is not formally found.
    * @param    methodName
    *           The method name.
    * @param    signature
    *           The loose signature (see {@link Function#matchSignature}).
    * @param    minargs
    *           The minimum count of arguments, or -1.
    * 
    * @return   The matching method, or null if none matches.
    */
   private Method findMatchingMethodFromClass(Class<?> aClass, 
                                              String methodName,
                                              Class<?>[] signature,
                                              int minargs)
   {
      Method ret = null;
      
      Set<Method> overloaded = new HashSet<>();
      Set<Method> strictCheck = new HashSet<>();
      
      // declared methods only
      for (Method meth : aClass.getDeclaredMethods())
      {
         // Synthetic methods, such as bridge methods, are skipped so that a generic override is
         // not also seen with its erased parameter types.
         if (meth.isSynthetic())
         {
            // skip synthetic methods
            continue;
         }
         
         if (meth.getName().equals(methodName))
         {
            overloaded.add(meth);
            
            Class<?>[] required = meth.getParameterTypes();
            if (Function.matchSignature(required, signature, minargs, true))
            {
               // accumulate all the strictly matching methods
               strictCheck.add(meth);
               ret = meth;
            }
         }
      }
      
      // Any strict match is returned. The loose pass runs only when no method of that name matched
      // strictly.
      if (strictCheck.size() == 1)
      {
         // a unique strict match
         return ret;
      }
      else
      {
         if (strictCheck.size() != 0)
         {
            // multiple strict matches, the last one found is used
            return ret;
         }
      }
      
      // If the class declares no method of this name, null is returned and the caller moves on to
      // the superclass.
      if (ret == null && !overloaded.isEmpty())
      {
         // no strict match, match loosely
         for (Method meth : overloaded)
         {
            Class<?>[] required = meth.getParameterTypes();
            if (Function.matchSignature(required, signature, minargs, false))
            {
               ret = meth;
               break;
            }
         } 
      }

      return ret;
   }
   
   /**
    * Get the cached value for a specified annotation. This is a failsafe method, 
    * it will return null if there is no annotation with a specified key.
    * 
    * @param    node
    *           Node to read the annotation from
    * @param    key
    *           The runtime annotation key.
    * 
    * @return   The annotation (cache) if exists, null otherwise.
    */
   private Object getCache(Aast node, int key)
   {
      // A missing annotation and a stored null both give null. evalExpression tests for the
      // presence of key 2 to tell the two apart.
      Object o = node.getRuntimeAnnotation(key);
      
      if (o != null && LOG.isLoggable(Level.FINER))
      {
         LOG.finer("Found cached " + key + " for " + node.toString() + 
                   "(" + node.getText() + ") = " + o);
      }
      
      return o;
   }
  
   /**
    * Adapter of a lambda for the <code>P2JQuery.Parameter</code> interface.
    */
   static class P2JQueryParameter extends Lambda implements P2JQuery.Parameter
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the lambda expression.
       */
      public P2JQueryParameter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }

      @Override
      public Object resolve()
      {
         try
         {
            // Only InterpreterException is caught here. Other runtime exceptions from evaluation,
            // such as NumberFormatException, reach the caller. If recordOrThrowError returns
            // instead of throwing, an unknown value is returned.
            return interpreter.evalExpression(valueNode);
         }
         catch (InterpreterException ie)
         {
            final String err = "Incompatible data types in expression or assignment.";

            // The stack trace is logged only at FINE; at WARNING level only the message is logged.
            if (LOG.isLoggable(Level.FINE))
            {
               LOG.log(Level.FINE, err, ie);
            }
            else if (LOG.isLoggable(Level.WARNING))
            {
               String msg = err + " Use FINE level logging for a stack trace";
               LOG.log(Level.WARNING, msg);
            }
            ErrorManager.recordOrThrowError(223, err);

            return new unknown();
         }
      }
   }

   /**
    * Adapter of a lambda for the <code>P2JQuery.ParamResolver</code> interface.
    */
   static class P2JQueryParamResolver extends Lambda implements P2JQuery.ParamResolver
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the lambda expression.
       */
      public P2JQueryParamResolver(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }

      @Override
      public BaseDataType resolve()
      {
         try
         {
            // The result must be a BaseDataType or null. Any other value throws
            // ClassCastException, which this catch does not handle.
            return (BaseDataType) interpreter.evalExpression(valueNode);
         }
         catch (InterpreterException ie)
         {
            final String err = "Incompatible data types in expression or assignment.";

            if (LOG.isLoggable(Level.FINE))
            {
               LOG.log(Level.FINE, err, ie);
            }
            else if (LOG.isLoggable(Level.WARNING))
            {
               String msg = err + " Use FINE level logging for a stack trace";
               LOG.log(Level.WARNING, msg);
            }
            ErrorManager.recordOrThrowError(223, err);

            return new unknown();
         }
      }
   }

   /**
    * Client-side where lambda call.
    */
   static class ClientWhere extends Lambda implements Supplier<logical>
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the lambda expression.
       */
      public ClientWhere(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }

      @Override
      public logical get()
      {
         try
         {
            // The result must be a logical or null, or ClassCastException propagates. On an
            // InterpreterException, a new logical is returned if recordOrThrowError returns.
            return (logical) interpreter.evalExpression(valueNode);
         }
         catch (InterpreterException ie)
         {
            final String err = "Incompatible data types in expression or assignment.";
            ErrorManager.recordOrThrowError(223, err);

            return new logical();
         }
      }
   }

   /**
    * Logical where lambda invoker.
    */
   static class LogicalLambda extends Lambda implements LogicalOp
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the lambda expression.
       */
      public LogicalLambda(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }

      @Override
      public logical evaluate()
      {
         try
         {
            // The same rules as ClientWhere apply: a non-logical result propagates
            // ClassCastException, and an InterpreterException yields a new logical.
            return (logical) interpreter.evalExpression(valueNode);
         }
         catch (InterpreterException ie)
         {
            final String err = "Incompatible data types in expression or assignment.";
            ErrorManager.recordOrThrowError(223, err);

            return new logical();
         }
      }
   }

   /**
    * Generic resolver invoker.
    */
   static abstract class ResolvableAdapter extends Lambda implements Resolvable
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the lambda expression.
       */
      public ResolvableAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }

      @Override
      public BaseDataType resolve()
      {
         try
         {
            // The result must be a BaseDataType or null. On an InterpreterException, an unknown
            // value is returned if recordOrThrowError returns.
            return (BaseDataType) interpreter.evalExpression(valueNode);
         }
         catch (InterpreterException ie)
         {
            final String err = "Incompatible data types in expression or assignment.";
            ErrorManager.recordOrThrowError(223, err);

            return new unknown();
         }
      }
   }

   /**
    * Character expression.
    */
   static class CharacterExprAdapter extends ResolvableAdapter implements CharacterExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public CharacterExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Date expression.
    */
   static class DateExprAdapter extends ResolvableAdapter implements DateExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public DateExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Datetime expression.
    */
   static class DatetimeExprAdapter extends ResolvableAdapter implements DatetimeExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public DatetimeExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Datetime-Tz expression.
    */
   static class DatetimeTzExprAdapter extends ResolvableAdapter implements DatetimeTzExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public DatetimeTzExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Decimal expression.
    */
   static class DecimalExprAdapter extends ResolvableAdapter implements DecimalExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public DecimalExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Int64 expression.
    */
   static class Int64ExprAdapter extends ResolvableAdapter implements Int64Expr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public Int64ExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Integer expression.
    */
   static class IntegerExprAdapter extends ResolvableAdapter implements IntegerExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public IntegerExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Logical expression.
    */
   static class LogicalExprAdapter extends ResolvableAdapter implements LogicalExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public LogicalExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Raw expression.
    */
   static class RawExprAdapter extends ResolvableAdapter implements RawExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public RawExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Recid expression.
    */
   static class RecidExprAdapter extends ResolvableAdapter implements RecidExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public RecidExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Rowid expression.
    */
   static class RowidExprAdapter extends ResolvableAdapter implements RowidExpr
   {
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          JAST node with the expression.
       */
      public RowidExprAdapter(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         super(interpreter, lambdaNode);
      }
   }

   /**
    * Base class for the lambda adapters, which evaluate the lambda's value expression
    * with the hosting interpreter.
    */
   abstract static class Lambda
   {
      /** Hosting interpreter.*/
      protected RuntimeJastInterpreter interpreter;
      
      /** Value node - the lambda's body expression */
      protected Aast valueNode;
      
      /** Node hosting parameters */
      protected Aast paramNodes;
      
      /**
       * Constructor.
       * 
       * @param interpreter         Hosting interpreter.
       * @param lambdaNode          Lambda node with the parameter list and the value children.
       * 
       * @throws InterpreterException
       *            When there are wrong arguments, or lambdaNode JAST is malformed.
       */
      public Lambda(RuntimeJastInterpreter interpreter, Aast lambdaNode)
      {
         // The lambda node must have exactly two children: the first of type 104, the second the
         // body kept as valueNode.
         if (interpreter == null || 
             lambdaNode == null  ||
             lambdaNode.getNumImmediateChildren() != 2 ||
             lambdaNode.getChildAt(0).getType() != 104)
         {
            throw new InterpreterException("Invalid lambda expression", lambdaNode, null);
         }
         
         this.interpreter = interpreter;
         this.valueNode   = lambdaNode.getChildAt(1);
      }
   }

   /**
    * Logical expression invoking passed value.
    */
   class LogicalExpressionAdapter extends LogicalExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method, may be null.
       */
      public LogicalExpressionAdapter(RuntimeJastInterpreter interpreter, JavaAst executeMethod)
      {
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public logical execute()
      {
         // When the anonymous class provides no matching execute, the superclass execute runs
         // instead.
         if (executeMethod == null)
         {
            return super.execute();
         }
         
         // execMethod receives no values, so the execute definition must declare no parameters.
         // The result must be a logical or null.
         return (logical) interpreter.execMethod(executeMethod);
      }
   }

   /**
    * Date expression adapter.
    */
   static class DateExpressionAdapter extends DateExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method, may be null.
       */
      public DateExpressionAdapter(RuntimeJastInterpreter interpreter, JavaAst executeMethod)
      {
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public date execute()
      {
         if (executeMethod == null)
         {
            return super.execute();
         }
         
         // No values are passed, so execute must declare no parameters, and the result must be a
         // date or null.
         return (date) interpreter.execMethod(executeMethod);
      }
   }

   /**
    * Datetime expression.
    */
   static class DatetimeExpressionAdapter extends DatetimeExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method, may be null.
       */
      public DatetimeExpressionAdapter(RuntimeJastInterpreter interpreter, JavaAst executeMethod)
      {
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public datetime execute()
      {
         if (executeMethod == null)
         {
            return super.execute();
         }
         
         return (datetime) interpreter.execMethod(executeMethod);
      }
   }

   /**
    * Datetime Timezone expression.
    */
   static class DatetimeTzExpressionAdapter extends DatetimeTzExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method, may be null.
       */
      public DatetimeTzExpressionAdapter(RuntimeJastInterpreter interpreter, JavaAst executeMethod)
      {
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public datetimetz execute()
      {
         if (executeMethod == null)
         {
            return super.execute();
         }
         
         return (datetimetz) interpreter.execMethod(executeMethod);
      }
   }

   /**
    * Integer expression.
    */
   static class IntegerExpressionAdapter extends IntegerExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method, may be null.
       */
      public IntegerExpressionAdapter(RuntimeJastInterpreter interpreter, JavaAst executeMethod)
      {
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public integer execute()
      {
         if (executeMethod == null)
         {
            return super.execute();
         }
         
         // No values are passed, so execute must declare no parameters, and the result must be an
         // integer or null.
         return (integer) interpreter.execMethod(executeMethod);
      }
   }

   /**
    * Int64 expression.
    */
   static class Int64ExpressionAdapter extends Int64Expression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method, may be null.
       */
      public Int64ExpressionAdapter(RuntimeJastInterpreter interpreter, JavaAst executeMethod)
      {
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public int64 execute()
      {
         if (executeMethod == null)
         {
            return super.execute();
         }
         
         return (int64) interpreter.execMethod(executeMethod);
      }
   }

   /**
    * Decimal expression.
    */
   static class DecimalExpressionAdapter extends DecimalExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method, may be null.
       */
      public DecimalExpressionAdapter(RuntimeJastInterpreter interpreter, JavaAst executeMethod)
      {
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public decimal execute()
      {
         if (executeMethod == null)
         {
            return super.execute();
         }
         
         return (decimal) interpreter.execMethod(executeMethod);
      }
   }

   /**
    * Character expression.
    */
   static class CharacterExpressionAdapter extends CharacterExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method.
       *          
       * @throws InterpreterException
       *            When the execute method is missing.
       */
      public CharacterExpressionAdapter(RuntimeJastInterpreter interpreter, 
                                        JavaAst executeMethod)
      {
         // A missing execute method is rejected here, at construction, instead of at the first
         // call.
         if (executeMethod == null)
         {
            throw new InterpreterException("Anonymous class does not override 'execute' method " + 
                  "from CharacterExpression abstract superclass", null, null);
         }
         
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public character execute()
      {
         return (character) interpreter.execMethod(executeMethod);
      }
   }

   /**
    * Raw expression adaper.
    */
   static class RawExpressionAdapter extends RawExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method.
       *          
       * @throws InterpreterException
       *            When the execute method is missing.
       */
      public RawExpressionAdapter(RuntimeJastInterpreter interpreter, 
                                  JavaAst executeMethod)
      {
         // A missing execute method is rejected at construction.
         if (executeMethod == null)
         {
            throw new InterpreterException("Anonymous class does not override 'execute' method " + 
                  "from RawExpression abstract superclass", null, null);
         }
         
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public raw execute()
      {
         return (raw) interpreter.execMethod(executeMethod);
      }
   }
   
   /**
    * Recid expression adapter.
    */
   static class RecidExpressionAdapter extends RecidExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method.
       *          
       * @throws InterpreterException
       *            When the execute method is missing.
       */
      public RecidExpressionAdapter(RuntimeJastInterpreter interpreter, JavaAst executeMethod)
      {
         // A missing execute method is rejected at construction.
         if (executeMethod == null)
         {
            throw new InterpreterException("Anonymous class does not override 'execute' method " + 
                  "from RecidExpression abstract superclass", null, null);
         }
         
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public recid execute()
      {
         return (recid) interpreter.execMethod(executeMethod);
      }
   }
   
   /**
    * Rowid expression adapter.
    */
   static class RowidExpressionAdapter extends RowidExpression
   {
      /** Hosting interpreter. */
      private RuntimeJastInterpreter interpreter;
      
      /** Enclosing execute method */
      private JavaAst executeMethod;
      
      /**
       * Constructor.
       * 
       * @param   interpreter
       *          Hosting interpreter.
       * @param   executeMethod
       *          JAST node with the execute method.
       *          
       * @throws InterpreterException
       *            When the execute method is missing.
       */
      public RowidExpressionAdapter(RuntimeJastInterpreter interpreter, JavaAst executeMethod)
      {
         // A missing execute method is rejected at construction.
         if (executeMethod == null)
         {
            throw new InterpreterException("Anonymous class does not override 'execute' method " + 
                  "from RowidExpression abstract superclass", null, null);
         }
         
         this.interpreter   = interpreter;
         this.executeMethod = executeMethod;
      }
      
      @Override
      public rowid execute()
      {
         return (rowid) interpreter.execMethod(executeMethod);
      }
   }
   
   /**
    * Exception raised by the interpreter, optionally carrying the offending node.
    */
   static class InterpreterException extends RuntimeException
   {
      /** Node information suffix */
      private String messageSuffix;
      
      public InterpreterException(String message, Aast node, Throwable cause)
      {
         super(message, cause);
         
         if (node != null)
         {
            // The node suffix appears only in toString; getMessage returns the bare message.
            messageSuffix = " in [" + node.toString() + ": " + node.getText() + "].";
         }
         
         // log only at FINE level
         if (LOG.isLoggable(Level.FINE))
         {
            // Every instance is logged at FINE when it is created, even when a caller later
            // catches it.
            LOG.log(Level.FINE, message, cause);
            if (node != null)
            {
               LOG.fine(System.lineSeparator() + node.dumpTree());
            }
         }
      }
      
      @Override
      public String toString()
      {
         String s = "Interpreter exception: " + super.getMessage();
         if (messageSuffix != null)
         {
           s += messageSuffix;
         }
         return s;
      }
   }
}
