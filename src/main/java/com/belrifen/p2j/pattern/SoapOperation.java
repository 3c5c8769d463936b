package com.belrifen.p2j.pattern;

import com.belrifen.p2j.uast.ProgressParser;

import java.util.ArrayList;
import java.util.List;

/**
 * An exported SOAP operation: the service it belongs to, its parameters and return value, and
 * whether it is a persistent procedure (its internal operations then belong to a nested service
 * and name it as their parent).
 */
class SoapOperation
{
   /** The persistent operation this one is an internal operation of, or <code>null</code>. */
   SoapOperation parent;

   /** <code>true</code> for a persistent procedure. */
   boolean persistent;

   /** <code>true</code> if the return value is sent as the first output ("result"). */
   boolean useRetVal;

   /** The name of the service holding this operation. */
   String service;

   /** The name of the root service (the one a persistent procedure is created in). */
   String parentService;

   /** The operation name. */
   String operation;

   /** The data type token type of the return value. */
   long retValType;

   /** The parameters, in definition order. */
   final List<SoapOperationParameter> parameters = new ArrayList<>();

   /**
    * Returns the parameters sent in the request or in the response, in definition order.
    *
    * @param    input
    *           <code>true</code> for the request (input and input-output parameters),
    *           <code>false</code> for the response (output and input-output parameters).
    *
    * @return   A new list, which the caller may change.
    */
   List<SoapOperationParameter> getParameters(boolean input)
   {
      long mode = input ? ProgressParser.KW_INPUT : ProgressParser.KW_OUTPUT;
      List<SoapOperationParameter> res = new ArrayList<>();
      for (SoapOperationParameter par : parameters)
      {
         if (par.mode == mode || par.mode == ProgressParser.KW_INPUT_OUTPUT)
         {
            res.add(par);
         }
      }
      return res;
   }
}
