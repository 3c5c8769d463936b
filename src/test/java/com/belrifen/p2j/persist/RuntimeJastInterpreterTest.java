package com.belrifen.p2j.persist;

import static org.junit.jupiter.api.Assertions.*;

import com.belrifen.p2j.uast.JavaAst;
import com.belrifen.p2j.util.ControlFlowOps;
import com.belrifen.p2j.util.ErrorConditionException;
import com.belrifen.p2j.util.ErrorManager;
import com.belrifen.p2j.util.LogicalExpression;
import com.belrifen.p2j.util.RecidExpression;
import com.belrifen.p2j.util.Resolvable;
import com.belrifen.p2j.util.integer;
import com.belrifen.p2j.util.logical;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Runs trees built through JavaAst in the run-time JAST interpreter.
 */
public class RuntimeJastInterpreterTest
{
   /**
    * Gives a new integer on each call.
    */
   public static class Counter
   {
      /** Number of calls so far. */
      static int n = 0;

      /**
       * Count a call.
       *
       * @return  The call count.
       */
      public static integer next()
      {
         return new integer(++n);
      }
   }

   /**
    * Build a node with children.
    *
    * @param   type
    *          The node type.
    * @param   text
    *          The node text.
    * @param   children
    *          The children.
    *
    * @return  The node.
    */
   private static JavaAst n(int type, String text, JavaAst... children)
   {
      JavaAst node = new JavaAst(type, text);
      for (JavaAst c : children)
      {
         node.addChild(c);
      }
      return node;
   }

   /**
    * Annotate a node with a name.
    *
    * @param   node
    *          The node.
    * @param   key
    *          The annotation name.
    * @param   value
    *          The annotation value.
    *
    * @return  The node.
    */
   private static JavaAst a(JavaAst node, String key, Object value)
   {
      node.putAnnotation(key, value);
      return node;
   }

   /**
    * Build a method definition.
    *
    * @param   name
    *          The method name.
    * @param   params
    *          The parameter list node, or {@code null}.
    * @param   statements
    *          The statements.
    *
    * @return  The method node.
    */
   private static JavaAst method(String name, JavaAst params, JavaAst... statements)
   {
      JavaAst m = new JavaAst(122, name);
      if (params != null)
      {
         m.addChild(params);
      }
      m.addChild(n(106, "{", statements));
      return m;
   }

   /**
    * Build a compile unit with the test's imports, class variables and methods.
    *
    * @param   vars
    *          The class variables node, or {@code null}.
    * @param   methods
    *          The methods.
    *
    * @return  The compile unit.
    */
   private static JavaAst unit(JavaAst vars, JavaAst... methods)
   {
      JavaAst cls = n(13, "Main");
      if (vars != null)
      {
         cls.addChild(vars);
      }
      cls.addChild(n(907, "methods", methods));
      return n(0, "cu",
               n(29, "java.util.*"),
               n(29, "com.belrifen.p2j.util.*"),
               n(29, "com.belrifen.p2j.persist.RuntimeJastInterpreterTest$*"),
               cls);
   }

   /**
    * Prepare an interpreter on a compile unit.
    *
    * @param   cu
    *          The compile unit.
    *
    * @return  The interpreter.
    */
   private static RuntimeJastInterpreter prepared(JavaAst cu)
   {
      RuntimeJastInterpreter rji = new RuntimeJastInterpreter();
      rji.prepare(cu, false);
      return rji;
   }

   @Test
   public void methodReturnsStringWithEscapes()
   {
      JavaAst cu = unit(null, method("hello", null, n(40, "return", n(103, "a\\tb\\u0041\\101"))));
      assertEquals("a\tbAA", prepared(cu).interpret("hello"));
   }

   @Test
   public void staticAndInstanceCallsWithArguments()
   {
      JavaAst params = n(104, "(", a(n(115, "x"), "name", "x"));
      JavaAst cu = unit(null,
         // Math.max through the class name, loosely matched to max(int, int)
         method("max", null, n(40, "return", n(119, "Math.max", n(100, "3"), n(100, "7")))),
         // a constructor found through the imports
         method("make", null, n(40, "return", n(120, "integer", n(100, "42")))),
         // an instance call on the method's own argument
         method("len", params, n(40, "return", n(121, "length", n(115, "x")))),
         // a varargs-only method called with no arguments
         method("none", null, n(40, "return", n(119, "Arrays.asList"))));
      RuntimeJastInterpreter rji = prepared(cu);

      assertEquals(7, rji.interpret("max"));
      assertEquals(42, ((integer) rji.interpret("make")).intValue());
      assertEquals(5, rji.interpret("len", "hello"));
      assertEquals(3, rji.interpret("len", "abc"));
      assertEquals(List.of(), rji.interpret("none"));
   }

   @Test
   public void variablesAreReadBackAndBuffersFoundByAlias()
   {
      // count = 5 at prepare; add(a): count = Math.addExact(count, a); y = count
      JavaAst vars = n(904, "vars",
                       n(1, "def", a(n(115, "count"), "name", "count"), n(100, "5")),
                       a(n(1, "def"), "name", "note"));
      JavaAst params = n(104, "(", a(n(115, "a"), "name", "a"));
      JavaAst cu = unit(vars,
         method("add", params,
                n(701, "=", n(115, "count"),
                  n(119, "Math.addExact", n(115, "count"), n(115, "a"))),
                n(701, "=", n(115, "y"), n(115, "count"))),
         method("buf", null, n(40, "return", n(115, "customer"))));
      Map<String, Object> given = new HashMap<>(Map.of("y", 1));
      BufferImpl customer = new BufferImpl(new RecordBuffer("customer"));

      RuntimeJastInterpreter rji = new RuntimeJastInterpreter(List.<Buffer>of(customer), given);
      rji.prepare(cu, false);
      assertNull(rji.interpret("add", 10));
      assertEquals(15, rji.getVariableValue("count"));
      assertEquals(15, rji.getVariableValue("y"));
      assertNull(rji.getVariableValue("note"));
      assertEquals(1, given.get("y"));
      assertSame(customer, rji.interpret("buf"));
      assertThrows(RuntimeJastInterpreter.InterpreterException.class,
                   () -> rji.getVariableValue("nothing"));
   }

   @Test
   public void typedAdaptersEvaluateEachTime()
   {
      JavaAst lambda = n(700, "IntegerExpr", n(128, "->", n(104, "("), n(119, "Counter.next")));
      JavaAst where = n(128, "->", n(104, "("), n(120, "logical", n(55, "true")));
      JavaAst body = method("execute", null,
                            n(40, "return", n(120, "logical", n(56, "false"))));
      JavaAst anon = n(125, "LogicalExpression",
                       n(907, "methods", a(body, "rettype", "logical")));
      JavaAst recidBody = method("execute", null, n(40, "return", n(120, "recid", n(100, "17"))));
      JavaAst recidAnon = n(125, "RecidExpression",
                            n(907, "methods", a(recidBody, "rettype", "recid")));
      JavaAst cu = unit(null,
                        method("expr", null, n(40, "return", lambda)),
                        method("where", null, n(40, "return", where)),
                        method("anon", null, n(40, "return", anon)),
                        method("recidAnon", null, n(40, "return", recidAnon)));
      RuntimeJastInterpreter rji = prepared(cu);

      Resolvable expr = (Resolvable) rji.interpret("expr");
      assertTrue(expr instanceof IntegerExpr);
      int first = ((integer) expr.resolve()).intValue();
      assertEquals(first + 1, ((integer) expr.resolve()).intValue());

      logical w = ((com.belrifen.p2j.util.LogicalOp) rji.interpret("where")).evaluate();
      assertTrue(w.booleanValue());

      LogicalExpression le = (LogicalExpression) rji.interpret("anon");
      assertFalse(le.execute().isUnknown());
      assertFalse(le.execute().booleanValue());

      RecidExpression re = (RecidExpression) rji.interpret("recidAnon");
      assertEquals("17", re.resolve().toStringMessage());
   }

   @Test
   public void adapterFailureRaisesOrRecordsError223()
   {
      JavaAst lambda = n(700, "LogicalExpr", n(128, "->", n(104, "("), n(115, "undefined")));
      JavaAst cu = unit(null, method("bad", null, n(40, "return", lambda)));
      Resolvable bad = (Resolvable) prepared(cu).interpret("bad");

      ErrorConditionException e = assertThrows(ErrorConditionException.class, bad::resolve);
      assertTrue(e.getMessage().endsWith("(223)"));

      Object[] res = new Object[1];
      ErrorManager.nestedSilent(() -> res[0] = bad.resolve());
      assertTrue(((com.belrifen.p2j.util.BaseDataType) res[0]).isUnknown());
   }

   @Test
   public void dynamicFunctionCallIsEvaluatedOnce()
   {
      int[] calls = new int[1];
      ControlFlowOps.defineFunction("twice", a -> new integer(2 * (Integer) a[0] + calls[0]++));
      JavaAst call = n(119, "ControlFlowOps.invokeDynamicFunction", n(103, "TWICE"), n(100, "4"));
      JavaAst cu = unit(null, method("dyn", null, n(40, "return", call)));
      RuntimeJastInterpreter rji = new RuntimeJastInterpreter();
      rji.prepare(cu, true);

      rji.evaluateDynamicCalls();
      assertEquals(8, ((integer) rji.interpret("dyn")).intValue());
      assertEquals(8, ((integer) rji.interpret("dyn")).intValue());
      assertEquals(1, calls[0]);
   }

   @Test
   public void missingMethodAndBadTrees()
   {
      RuntimeJastInterpreter rji = prepared(unit(null, method("m", null)));
      assertNull(rji.interpret("m"));
      assertNull(rji.interpretIfExist("nope"));
      assertThrows(RuntimeJastInterpreter.InterpreterException.class,
                   () -> rji.interpret("nope"));
      // too few arguments for the parameters
      JavaAst params = n(104, "(", a(n(115, "x"), "name", "x"));
      RuntimeJastInterpreter two = prepared(unit(null, method("one", params)));
      assertThrows(RuntimeJastInterpreter.InterpreterException.class, () -> two.interpret("one"));
      // not a compile unit
      assertThrows(RuntimeJastInterpreter.InterpreterException.class,
                   () -> new RuntimeJastInterpreter().prepare(n(13, "Main"), false));
   }
}
