package com.belrifen.p2j.persist.orm.schema;

import com.belrifen.p2j.persist.Database;
import com.belrifen.p2j.persist.PersistenceException;
import com.belrifen.p2j.persist.SchemaCheck;
import com.belrifen.p2j.persist.dialect.Dialect;
import com.belrifen.p2j.persist.orm.Session;
import com.belrifen.p2j.persist.orm.schema.element.Attribute;
import com.belrifen.p2j.persist.orm.schema.element.Index;
import com.belrifen.p2j.persist.orm.schema.element.Sequence;
import com.belrifen.p2j.persist.orm.schema.element.Table;
import com.belrifen.p2j.util.StopConditionException;
import com.belrifen.p2j.util.Tuple;
import com.belrifen.util.XmlHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Compares the current schema stored in the database (live state) with the
 * previous schema state stored in <code>LAST_KNOWN_STATE_FILE</code>.
 * <p>
 * Only the schema is monitored, the actual data is not part of the comparison.
 */
public class SchemaComparator
{
   /** Tool's internal file acting as the database state database */
   private static final File LAST_KNOWN_STATE_FILE = new File("/tmp/last_known_state.xml");

   /** Flag for writing into the database state file */
   private static final boolean WRITE_KNOWN_STATE_FILE = false;

   /** Pattern to detect extent tables */
   private static final Pattern PATTERN_EXTENT_TABLE = Pattern.compile("(.+)__([0-9]+)");
   /** Pattern to detect extent fields */
   private static final Pattern PATTERN_EXTENT_COLUMN = Pattern.compile("(.+)_1");
   /** Comment pattern to detect extent array */
   private static final Pattern COMMENT_EXTENT_COLUMN = Pattern.compile("\\s*EXTENT:?\\s*([0-9]+)",
         Pattern.CASE_INSENSITIVE);
   /** Current minimum number of columns in extent array (without metadata) */
   private static final int MINIMUM_EXTENT_COLUMNS = 9999;

   /** Alias for the state XML table */
   private static final String XML_TABLES    = "tables";
   /** Alias for the state XML table */
   private static final String XML_TABLE     = "table";
   /** Alias for the state XML column */
   private static final String XML_COLUMNS   = "columns";
   /** Alias for the state XML column */
   private static final String XML_COLUMN    = "column";
   /** Alias for the state XML index */
   private static final String XML_INDEX     = "index";
   /** Alias for the state XML ascending */
   private static final String XML_ASCENDING = "ascending";
   /** Alias for the state XML sequence */
   private static final String XML_SEQUENCES = "sequences";
   /** Alias for the state XML sequence */
   private static final String XML_SEQUENCE  = "sequence";
   /** Alias for the state XML name */
   private static final String XML_NAME      = "name";
   /** Alias for the state XML type */
   private static final String XML_TYPE      = "type";
   /** Alias for the state XML precision */
   private static final String XML_PRECISION = "precision";
   /** Alias for the state XML nullable */
   private static final String XML_NULLABLE  = "nullable";
   /** Alias for the state XML primary */
   private static final String XML_PRIMARY   = "primary";
   /** Alias for the state XML unique */
   private static final String XML_UNIQUE    = "unique";
   /** Alias for the state XML default */
   private static final String XML_DEFAULT   = "default";
   /** Alias for the state XML comment */
   private static final String XML_COMMENT   = "comment";

   /** Contains tables which are excluded from validation and monitoring */
   private static final Collection<String> EXCLUDED_TABLES = new HashSet<>();
   /**
    * Entries must be lower case because table names are lower-cased before the lookup.
    */
   static
   {
      EXCLUDED_TABLES.add("meta_user");
   }

   /** Database for which the comparator is created */
   private final Database database;

   /** Stores the previous state of the database */
   private static DatabaseState lastKnownState;

   /**
    * Saves the initial database state to enable later comparison by this object.
    * <p>
    * To obtain a fully operational comparator, either a previously valid state must be available in
    * <code>LAST_KNOWN_STATE_FILE</code> or a database state must be initialized by calling any of these
    * methods:
    * <ul>
    *    <li><code>saveInitialState(Database)</code>
    *    <li><code>getFreshResult()</code>
    *    <li><code>compare(DatabaseState)</code>
    * </ul>
    * @param   database
    *          Live database to be monitored.
    *
    * @return A new comparator object using the initial database state.
    *
    * @throws PersistenceException
    *         If the connection to the database fails.
    */
   public static SchemaComparator saveInitialState(Database database)
   throws PersistenceException
   {
      // Compared with an empty state, every live table, column, index and sequence is reported as
      // added. When the result is not the same, compare stores its state as the shared baseline.
      SchemaComparator comparator = new SchemaComparator(database);
      comparator.compare(new DatabaseState(Instant.now()));

      return comparator;
   }

   /**
    * Provides the instance to a database for which the state is saved in tool's internal file
    * <code>LAST_KNOWN_STATE_FILE</code>.
    * <p>
    * Ensure the state file has been generated by this tool before using this method.
    *
    * @param   database
    *          Database for which the state has already been saved.
    *
    * @return A comparator based on the previously stored database state.
    */
   public static SchemaComparator getInstanceExistingState(Database database)
   {
      // The state file is not read here; it is read on the first getLastKnownState call, unless an
      // earlier compare has already set the baseline.
      return new SchemaComparator(database);
   }

   /**
    * Initializes a comparator object for a given <code>database</code>.
    *
    * @param   database
    *          Database to be monitored.
    */
   private SchemaComparator(Database database)
   {
      this.database = database;
   }

   /**
    * Compares the current live schema with a new, empty database state.
    *
    * @return Results of the comparison, holding the current live schema state.
    */
   public ComparisonResult getFreshResult()
   throws PersistenceException
   {
      // Every live element is reported as added. When the result is not the same, its state
      // becomes the shared baseline.
      return compare(new DatabaseState(Instant.now()));
   }

   /**
    * Compares the current live schema with the last known database state.
    *
    * @return Results of the comparison with the last known state.
    */
   public ComparisonResult compareWithPrevious()
   throws PersistenceException
   {
      // This may be the in-memory baseline left by an earlier compare rather than the file
      // contents.
      return compare(getLastKnownState());
   }

   /**
    * Compares the current live schema with the one supplied in <code>previousState</code>. Differences
    * between these two schemas are stored in the returned <code>ComparisonResult</code> object.
    *
    * @param   previousState
    *          Database state which will be compared with the current live schema.
    *
    * @return Results of the comparison indicating differences between these two schemas.
    */
   public ComparisonResult compare(DatabaseState previousState)
   throws PersistenceException
   {
      // The steps must run in this order. Columns and indexes are collected only for tables
      // already placed in the result state by getAndCompareTables, so tables must come first. The
      // session is closed when the comparison ends.
      try (Session session = new Session(database))
      {
         Connection conn = session.getConnection();
         ComparisonResult comparisonResult = new ComparisonResult();

         getAndCompareTables(conn, previousState, comparisonResult);
         getAndCompareColumns(conn, previousState, comparisonResult);
         getAndCompareIndexes(conn, previousState, comparisonResult);
         getAndCompareSequences(conn, previousState, comparisonResult);

         // lastKnownState is static, so a changed result becomes the baseline for every comparator
         // in the JVM. An unchanged result keeps the old baseline. Nothing is written to disk
         // here.
         if (!comparisonResult.isSame())
         {
            lastKnownState = comparisonResult.getState();
         }

         return comparisonResult;
      }
      catch (PersistenceException | SQLException e)
      {
         // SQLException is wrapped as well, with the original kept as the cause.
         throw new PersistenceException("Connection failed during comparison" , e);
      }
   }

   /**
    * Reads the database state information from <code>LAST_KNOWN_STATE_FILE</code> and provides the state
    * that was saved the last time when the state was successfully saved.
    *
    * @return Database which is saved on disk and which is used for comparison with live data.
    */
   synchronized DatabaseState getLastKnownState()
   throws PersistenceException
   {
      // read state from the last schema backup only if not already present in memory
      if (lastKnownState == null)
      {
         // Assigned before the file is opened, so a missing file leaves an empty state. The file
         // is not read again while this field is set; a failed read clears it.
         lastKnownState = new DatabaseState(Instant.now());

         try (
            FileInputStream fis = new FileInputStream(LAST_KNOWN_STATE_FILE);
         )
         {
            Document dom = XmlHelper.parse(fis);

            // tables
            NodeList tableNodes = dom.getElementsByTagName(XML_TABLE);
            for (int i = 0; i < tableNodes.getLength(); i++)
            {
               Node tableNode = tableNodes.item(i);

               Table table = new Table
               (
                  database,
                  XmlHelper.getAttribute(tableNode, XML_NAME),
                  XmlHelper.getAttribute(tableNode, XML_COMMENT)
               );
               lastKnownState.getTables().add(table);

               // columns and indexes
               NodeList childNodes = tableNode.getChildNodes();
               for (int j = 0; j < childNodes.getLength(); j++)
               {
                  Node node = childNodes.item(j);

                  // columns
                  if (node.getNodeName().equalsIgnoreCase(XML_COLUMN))
                  {
                     Attribute attribute = new Attribute
                     (
                        XmlHelper.getAttribute(node, XML_NAME),
                        table,
                        XmlHelper.getAttribute(node, XML_TYPE),
                        XmlHelper.getAttribute(node, XML_PRECISION),
                        XmlHelper.getAttributeBoolean(node, XML_NULLABLE, false),
                        XmlHelper.getAttribute(node, XML_DEFAULT),
                        // extent has to be read from the table and is stored in the
                        // individual attributes in the database instead of a special field
                        0,
                        XmlHelper.getAttribute(node, XML_COMMENT)
                     );                  
                     table.getAttributes().add(attribute);
                  }
                  // indexes
                  else if (node.getNodeName().equalsIgnoreCase(XML_INDEX))
                  {
                     // List order follows the document, so index column order is preserved.
                     Collection<Tuple<String, Boolean>> attributeList = new ArrayList<>();

                     // iterate elements inside the index tag
                     NodeList indexChildren = node.getChildNodes();
                     for (int k = 0; k < indexChildren.getLength(); k++)
                     {
                        Node indexChild = indexChildren.item(k);

                        // index field elements are located inside a columns tag
                        if (indexChild.getNodeName().equalsIgnoreCase(XML_COLUMNS))
                        {
                           // extract individual columns from the 'columns' tag
                           NodeList components = indexChild.getChildNodes();
                           for (int l = 0; l < components.getLength(); l++)
                           {
                              Node component = components.item(l);

                              if (component.getNodeName().equalsIgnoreCase(XML_COLUMN))
                              {
                                 attributeList.add(new Tuple<>
                                 (
                                    // field name
                                    XmlHelper.getAttribute(component, XML_NAME),
                                    // field's state of the 'ascending' flag
                                    XmlHelper.getAttributeBoolean(component, XML_ASCENDING, false)
                                 ));
                              }
                           }
                           break;
                        }
                     }
                     Index index = new Index
                     (
                        XmlHelper.getAttribute(node, XML_NAME),
                        table,
                        attributeList,
                        XmlHelper.getAttributeBoolean(node, XML_UNIQUE, false),
                        XmlHelper.getAttributeBoolean(node, XML_PRIMARY, false),
                        XmlHelper.getAttribute(node, XML_COMMENT)
                     );
                     table.getIndexes().add(index);
                  }
               }
            }

            // sequences
            NodeList sequenceNodes = dom.getElementsByTagName(XML_SEQUENCE);
            for (int i = 0; i < sequenceNodes.getLength(); i++)
            {
               Node sequenceNode = sequenceNodes.item(i);

               Sequence sequence = new Sequence
               (
                  database,
                  XmlHelper.getAttribute(sequenceNode, XML_NAME),
                  XmlHelper.getAttribute(sequenceNode, XML_COMMENT)
               );
               lastKnownState.getSequences().add(sequence);
            }
         }
         catch (FileNotFoundException e)
         {
            // no previous state found - the file does not need to exist for generating the first state
         }
         catch (IOException | ParserConfigurationException | SAXException exc)
         {
            lastKnownState = null;
            throw new PersistenceException("Error reading last known schema state", exc);
         }
      }
      return lastKnownState;
   }

   /**
    * Takes a newly generated <code>DatabaseState</code> object and stores it into the file acting as the
    * database for the comparator.
    *
    * @param   newState
    *          Database state to be stored into <code>LAST_KNOWN_STATE_FILE</code>.
    */
   synchronized void saveLastKnownState(DatabaseState newState)
   throws PersistenceException
   {
      // The in-memory state is replaced before the write. Opening the stream truncates the file,
      // so a failure while writing leaves the file empty or partial while memory already holds
      // newState.
      lastKnownState = newState;

      try (FileOutputStream fos = new FileOutputStream(LAST_KNOWN_STATE_FILE))
      {
         Document dom = XmlHelper.newDocument();

         // define tables
         Element tableRoot = dom.createElement(XML_TABLES);
         for (Table table : lastKnownState.getTables())
         {
            Element tableNode = dom.createElement(XML_TABLE);

            // table information
            XmlHelper.setAttributeOptional(tableNode, XML_NAME, table.getName());
            XmlHelper.setAttributeOptional(tableNode, XML_COMMENT, table.getComment());
            tableRoot.appendChild(tableNode);

            // column information
            for (Attribute attribute : table.getAttributes())
            {
               Element attrNode = dom.createElement(XML_COLUMN);

               XmlHelper.setAttributeOptional(attrNode, XML_NAME, attribute.getName());
               XmlHelper.setAttributeOptional(attrNode, XML_TYPE, attribute.getType());
               XmlHelper.setAttributeOptional(attrNode, XML_PRECISION, attribute.getPrecision());
               // Nullable, unique, primary and ascending are always written. Name, type,
               // precision, default and comment go through the optional setter.
               XmlHelper.setAttribute(attrNode, XML_NULLABLE, attribute.getNullable());
               XmlHelper.setAttributeOptional(attrNode, XML_DEFAULT, attribute.getDefaultValue());
               XmlHelper.setAttributeOptional(attrNode, XML_COMMENT, attribute.getComment());
               tableNode.appendChild(attrNode);
            }

            // index information
            for (Index index : table.getIndexes())
            {
               Element indexNode = dom.createElement(XML_INDEX);

               XmlHelper.setAttributeOptional(indexNode, XML_NAME, index.getName());
               XmlHelper.setAttribute(indexNode, XML_UNIQUE, index.getUnique());
               XmlHelper.setAttribute(indexNode, XML_PRIMARY, index.getPrimary());
               XmlHelper.setAttributeOptional(indexNode, XML_COMMENT, index.getComment());

               Element columnsNode = dom.createElement(XML_COLUMNS);

               for (Tuple<String, Boolean> column : index.getColumns())
               {
                  Element indexComp = dom.createElement(XML_COLUMN);

                  XmlHelper.setAttribute(indexComp, XML_NAME, column.getKey());
                  XmlHelper.setAttribute(indexComp, XML_ASCENDING, column.getValue());

                  columnsNode.appendChild(indexComp);
               }
               indexNode.appendChild(columnsNode);
               tableNode.appendChild(indexNode);
            }
         }
         dom.appendChild(tableRoot);

         // define sequences
         Element sequenceRoot = dom.createElement(XML_SEQUENCES);
         for (Sequence sequence : lastKnownState.getSequences())
         {
            Element sequenceNode = dom.createElement(XML_SEQUENCE);

            XmlHelper.setAttributeOptional(sequenceNode, XML_NAME, sequence.getName());
            XmlHelper.setAttributeOptional(sequenceNode, XML_COMMENT, sequence.getComment());

            sequenceRoot.appendChild(sequenceNode);
         }
         dom.appendChild(sequenceRoot);

         XmlHelper.write(dom, fos);
      }
      catch (IOException | ParserConfigurationException exc)
      {
         throw new PersistenceException("Failed to write last known schema state", exc);
      }
   }

   /**
    * Discovers and compares the live tables which represent the current schema state with comparison
    * state in <code>previousState</code>.
    * <p>
    * Only when <code>previousState</code> has been defined for comparison, tables are monitored for
    * changes since the last comparison state. Otherwise the tables only represent the current live state
    * of the schema.
    *
    * @param   conn
    *          Database connection on the underlying <code>Dialect</code>.
    * @param   previousState
    *          Reference database object to which the state of the current database is compared.
    * @param   comparisonResult
    *          Stores comparison results once they have been obtained and processed by the
    *          <code>SchemaComparator</code>.
    */
   private void getAndCompareTables(Connection conn, DatabaseState previousState,
                                    ComparisonResult comparisonResult)
   throws SQLException
   {
      // The dialect's catalog and schema patterns limit the listing to this database. "%" matches
      // every name, and only plain TABLE types are returned, so views are not tracked.
      Dialect dialect = Dialect.getDialect(database);
      ResultSet tables = conn.getMetaData().getTables(dialect.getCatalogPattern(database),
                                                      dialect.getSchemaPattern(database), "%",
                                                      new String[] {"TABLE"});

      DatabaseState currentState = comparisonResult.getState();

      // save tables for comparison
      while (tables.next())
      {
         String tableName = tables.getString("TABLE_NAME");

         // do not track excluded tables
         if (EXCLUDED_TABLES.contains(tableName.toLowerCase()))
         {
            continue;
         }

         // do not save tables marked as skippable in their comment
         String remarks = tables.getString("REMARKS");
         Map<String, String> attrs = SchemaCheck.processComment(remarks);
         // A missing Skip: token defaults to false, and only the text "true" (any case) skips.
         // Skipped tables never enter the state, so their columns and indexes are not collected
         // either.
         boolean skipped = Boolean.parseBoolean(SchemaCheck.getTokenValue(attrs, "Skip:", "false"));

         if (!skipped)
         {
            currentState.getTables().add(new Table(database, tableName, remarks));
         }
      }

      // compare database metadata structure of tables from comparison state with the current schema
      if (previousState != null)
      {
         // added tables
         for (Table table : currentState.getTables())
         {
            // A difference is built as (table, old element, new element). A null old element means
            // added, and a null new element means dropped.
            if (!previousState.getTables().contains(table))
            {
               comparisonResult.getDifferences().add(new Difference
               (
                  table,
                  null,
                  table
               ));
            }
         }

         // dropped tables
         for (Table table : previousState.getTables())
         {
            if (!currentState.getTables().contains(table))
            {
               comparisonResult.getDifferences().add(new Difference
               (
                  table,
                  table,
                  null
               ));
            }
         }
      }

   }

   /**
    * Discovers and compares the live columns <code>Attributes</code> of all <code>Tables</code> which
    * represent the current schema state with comparison attribute state in <code>previousState</code>.
    * Only when <code>previousState</code> has been created, attributes are monitored for changes.
    *
    * @param   conn
    *          Database connection on the underlying <code>Dialect</code>.
    * @param   previousState
    *          Reference database object to which the state of the current database is compared.
    * @param   comparisonResult
    *          Stores comparison results once they have been obtained and processed by the
    *          <code>SchemaComparator</code>.
    */
   private void getAndCompareColumns(Connection conn, DatabaseState previousState,
                                    ComparisonResult comparisonResult)
   throws SQLException
   {
      Dialect dialect = Dialect.getDialect(database);

      DatabaseState currentState = comparisonResult.getState();

      // save relevant information from column metadata in order to compare it later
      for (Table table : comparisonResult.getState().getTables())
      {
         // the table name is a LIKE pattern here: its '_' and '%' are escaped
         String escape = conn.getMetaData().getSearchStringEscape();
         ResultSet columns = conn.getMetaData().getColumns(dialect.getCatalogPattern(database),
                                                           dialect.getSchemaPattern(database),
                                                           table.getName()
                                                              .replace("_", escape + "_")
                                                              .replace("%", escape + "%"), null);
         while (columns.next())
         {
            String columnName = columns.getString("COLUMN_NAME");
            String columnType = columns.getString("TYPE_NAME");
            String precision = columns.getString("DECIMAL_DIGITS");
            // NULLABLE is an int column; 0 (columnNoNulls) reads as false and 1 (columnNullable)
            // reads as true.
            boolean nullable = columns.getBoolean("NULLABLE");
            String defaultValue = columns.getString("COLUMN_DEF");
            String comment = columns.getString("REMARKS");

            // normalize the current timestamp default
            if ("current_timestamp(3)".equalsIgnoreCase(defaultValue))
            {
               defaultValue = "now";
            }

            // Extent 0 here; enrichExtentFields later merges denormalized extent columns into one
            // attribute with an extent.
            table.getAttributes().add(new Attribute(columnName, table, columnType, precision, nullable,
                                                    defaultValue, 0, comment));
         }
         columns.close();
      }

      // compare database metadata structure of columns from comparison state with the current schema
      if (previousState != null)
      {
         for (Table currentTable : currentState.getTables())
         {
            // Tables present in only one state were already reported by getAndCompareTables; here
            // only tables in both states are compared column by column.
            if (previousState.getTables().contains(currentTable))
            {
               previousState.getTables().stream()
                                        .filter(t -> t.equals(currentTable))
                                        .findFirst().ifPresent(previousTable ->
               {
                  // added attributes
                  currentTable.getAttributes().forEach(currentAttribute ->
                  {
                     if (!previousTable.getAttributes().contains(currentAttribute))
                     {
                        comparisonResult.getDifferences()
                              .add(new Difference(currentTable, null, currentAttribute));
                     }
                     else
                     {
                        // find attributes that have changed state
                        previousTable.getAttributes().stream()
                                               .filter(prevA -> prevA.equals(currentAttribute))

                              // find the same attribute in previous state
                              .filter(prevA -> !prevA.getType()
                                                         .equals(currentAttribute.getType())
                                 || !prevA.getPrecision().equals(currentAttribute.getPrecision())
                                 || prevA.getNullable() != currentAttribute.getNullable()
                                 || !prevA.getDefaultValue()
                                          .equals(currentAttribute.getDefaultValue())
                                 || !prevA.getComment()
                                                         .equals(currentAttribute.getComment()))
                              .findFirst()
                              .ifPresent(matchingAttribute -> comparisonResult.getDifferences()
                                    .add(new Difference(currentTable, matchingAttribute, currentAttribute)));
                     }
                  });

                  // dropped attributes
                  previousTable.getAttributes().forEach(previousAttribute ->
                  {
                     // Dropped columns are reported against the current table object.
                     if (!currentTable.getAttributes().contains(previousAttribute))
                     {
                        comparisonResult.getDifferences()
                              .add(new Difference(currentTable, previousAttribute, null));
                     }
                  });
               });
            }
         }
      }
   }

   /**
    * Discovers and compares the live indexes <code>Index</code> of all <code>Tables</code> which
    * represent the current schema state with comparison state in <code>previousState</code>.
    * Only when <code>previousState</code> has been created, indexes are monitored for changes.
    *
    * @param   conn
    *          Database connection on the underlying <code>Dialect</code>.
    * @param   previousState
    *          Reference database object to which the state of the current database is compared.
    * @param   comparisonResult
    *          Stores comparison results once they have been obtained and processed by the
    *          <code>SchemaComparator</code>.
    */
   private void getAndCompareIndexes(Connection conn, DatabaseState previousState,
                                    ComparisonResult comparisonResult)
   throws SQLException
   {
      Dialect dialect = Dialect.getDialect(database);

      DatabaseState currentState = comparisonResult.getState();

      // save the relevant information from index metadata
      for (Table table : comparisonResult.getState().getTables())
      {
         // unique=false requests every index, not only unique ones. approximate=false asks for
         // exact statistics.
         ResultSet indexes = conn.getMetaData().getIndexInfo(dialect.getCatalogPattern(database),
                                                             dialect.getSchemaPattern(database),
                                                             table.getName(),  false, false);
         while (indexes.next())
         {
            String indexName   = indexes.getString("INDEX_NAME");
            String columnName  = indexes.getString("COLUMN_NAME");
            // ASC_OR_DESC is "A", "D" or null. Only "D" counts as descending, so a null (sort
            // order not supported) is stored as ascending.
            boolean ascending  = !"D".equalsIgnoreCase(indexes.getString("ASC_OR_DESC"));
            boolean primary    = false;
            boolean unique     = !indexes.getBoolean("NON_UNIQUE");
            // JDBC index metadata carries no comment, so live indexes always have an empty one.
            String  comment    = "";

            List<Tuple<String, Boolean>> indexColumns =
                  Collections.singletonList(new Tuple<>(columnName, ascending));

            Index index = new Index(indexName, table, indexColumns, unique, primary, comment);

            // Each metadata row holds one column of one index. This relies on Index equality
            // matching the earlier row of the same index, so a multi-column index is built by
            // appending its columns in row order.
            if (table.getIndexes().contains(index))
            {
               // an index already exists - add another column to it instead of creating a new one
               table.getIndexes().stream()
                     .filter(existingIndex -> existingIndex.equals(index))
                     .findFirst()
                     .ifPresent(existingIndex -> existingIndex.getColumns().addAll(index.getColumns()));
            }
            else
            {
               table.getIndexes().add(index);
            }
         }
         indexes.close();

         // use a proper flag for PRIMARY INDEX
         for (Index index : table.getIndexes())
         {
            List<Tuple<String, Boolean>> columns = index.getColumns();

            // An index counts as primary only when its single column is the surrogate key. A
            // composite index that includes that key stays non-primary.
            if (columns.size() == 1 && columns.get(0).getKey().equalsIgnoreCase(Session.PK))
            {
               index.setPrimary(true);
            }
         }
      }

      // compare database metadata structure of indexes from comparison state with the current schema
      if (previousState != null)
      {
         for (Table currentTable : currentState.getTables())
         {
            if (previousState.getTables().contains(currentTable))
            {
               previousState.getTables().stream()
                                        .filter(t -> t.equals(currentTable))
                                        .findFirst()
                                        .ifPresent(previousTable ->
               {
                  // added indexes
                  currentTable.getIndexes().forEach(currentIndex ->
                  {
                     if (!previousTable.getIndexes().contains(currentIndex))
                     {
                        comparisonResult.getDifferences()
                              .add(new Difference(currentTable, null, currentIndex));
                     }
                     else
                     {
                        // find indexes that have changed state
                        previousTable.getIndexes().stream()
                                                    .filter(prevI -> prevI.equals(currentIndex))

                              // find the same index in previous state
                              .filter(prevI -> !prevI.getColumns()
                                    .equals(currentIndex.getColumns())
                                 || prevI.getUnique() != currentIndex.getUnique()
                                 || prevI.getPrimary() != currentIndex.getPrimary()
                                 || !prevI.getComment().equals(currentIndex.getComment()))
                              .findFirst()
                              .ifPresent(matchingIndex -> comparisonResult.getDifferences()
                                    .add(new Difference(currentTable, matchingIndex, currentIndex)));
                     }
                  });

                  // dropped indexes
                  previousTable.getIndexes().forEach(previousIndex ->
                  {
                     if (!currentTable.getIndexes().contains(previousIndex))
                     {
                        comparisonResult.getDifferences()
                              .add(new Difference(currentTable, previousIndex, null));
                     }
                  });
               });
            }
         }
      }
   }

   /**
    * Discovers and compares the live sequences which represent the current schema state with comparison
    * state in <code>previousState</code>.
    * Only when <code>previousState</code> has been defined for comparison, sequences are monitored for
    * changes since the last comparison state. Otherwise the sequences only represent the current live
    * state of the schema.
    *
    * @param   conn
    *          Database connection on the underlying <code>Dialect</code>.
    * @param   previousState
    *          Reference database object to which the state of the current database is compared.
    * @param   comparisonResult
    *          Stores comparison results once they have been obtained and processed by the
    *          <code>SchemaComparator</code>.
    */
   private void getAndCompareSequences(Connection conn, DatabaseState previousState,
                                       ComparisonResult comparisonResult)
   throws SQLException
   {
      Dialect dialect = Dialect.getDialect(database);
      // The query comes from the dialect and must return a sequence_name column. Sequences carry
      // an empty comment, so comments never differ between states.
      ResultSet sequences = conn.prepareStatement(dialect.getSequenceSQL(database)).executeQuery();

      DatabaseState currentState = comparisonResult.getState();

      // save the relevant information from sequence metadata
      while (sequences.next())
      {
         currentState.getSequences().add(new Sequence
         (
            database,
            sequences.getString("sequence_name"),
            ""
         ));
      }
      // closing the statement closes its result set as well
      sequences.getStatement().close();

      // compare database metadata structure of sequences from comparison state with the current schema
      if (previousState != null)
      {
         // added sequences
         for (Sequence sequence : currentState.getSequences())
         {
            if (!previousState.getSequences().contains(sequence))
            {
               comparisonResult.getDifferences().add(new Difference
               (
                  null,
                  null,
                  sequence
               ));
            }
         }

         // dropped sequences
         for (Sequence sequence : previousState.getSequences())
         {
            if (!currentState.getSequences().contains(sequence))
            {
               comparisonResult.getDifferences().add(new Difference
               (
                  null,
                  sequence,
                  null
               ));
            }
         }
      }
   }

   /**
    * Removes given <code>table</code> from <code>lastKnownState</code> in case of dropping table.
    */
   public void removeTableFromLastKnownState(Table table)
   throws PersistenceException
   {
      // The baseline is read from the state file if no earlier compare has set it. The change
      // affects the shared static baseline.
      getLastKnownState().getTables().remove(table);
   }

   /**
    * Finds extent arrays stored as denormalized columns (<code>name_1</code> ... <code>name_N</code>) and
    * combines each of them into a single attribute with the extent set.
    * <p>
    * Normalized extent tables are rejected.
    */
   public void enrichExtentFields(ComparisonResult result)
   {
      // Collectors.toMap throws IllegalStateException on a duplicate name, so table names must be
      // unique within the state.
      Set<Table> tables = result.getState().tables;
      Map<String, Table> tablesByName = tables.stream()
         .collect(Collectors.toMap(com.belrifen.p2j.persist.orm.schema.element.Element::getName,
            table -> table));

      // find tables with extents in last known state
      for (Table table : new ArrayList<>(tables))
      {
         // Unanchored find. For "orders__3" the parent name is "orders". If a table of that name
         // is also in the state, the whole enrichment stops.
         Matcher tabMatcher = PATTERN_EXTENT_TABLE.matcher(table.getName());
         if (tabMatcher.find())
         {
            String parentTableName = tabMatcher.group(1);
            // Table names matching the pattern are rejected only when the parent table is also
            // present.
            Integer.parseInt(tabMatcher.group(2));

            Table parentTable = tablesByName.get(parentTableName);
            if (parentTable != null)
            {
               // Tables visited before this one have already been merged, so the result is left
               // partly enriched when this is thrown.
               throw new StopConditionException("Table '" + table.getName() + "' appears to be a normalized extent table." +
                  " They are not supported in mutable databases. Please, convert to denormalized extent.");
            }
         }
         // there are already columns defined in the existing state
         for (Attribute attribute : new ArrayList<>(table.getAttributes()))
         {
            // search for extents in known existing columns
            Matcher colMatcher = PATTERN_EXTENT_COLUMN.matcher(attribute.getName());
            // The match is an unanchored find. For "price_1" the base name is "price"; the loop
            // below then looks for price_2, price_3 and so on.
            if (colMatcher.find())
            {
               String baseName = colMatcher.group(1);

               // Counts consecutive columns from 1 and stops at the first gap, matching names
               // case-insensitively. For example, price_1..price_5 present with price_6 missing
               // gives 5; price_1, price_2 and price_4 gives 2.
               int highestExtent = 1;
               while (true)
               {
                  final String extentName = baseName + "_" + (highestExtent + 1);
                  if (table.getAttributes().stream()
                     .noneMatch(attr -> attr.getName().equalsIgnoreCase(extentName)))
                  {
                     break;
                  }
                  highestExtent++;
               }

               // An EXTENT marker in the comment of the _1 column overrides the counted number.
               // Both "EXTENT: 12" and "extent 12" match, in any case, with optional leading
               // spaces.
               Matcher metaMatcher = COMMENT_EXTENT_COLUMN.matcher(attribute.getComment());
               boolean metaAvailable = metaMatcher.find();
               if (metaAvailable)
               {
                  highestExtent = Integer.parseInt(metaMatcher.group(1));
               }

               // assume that an extent array consists of at least this amount of columns
               if (highestExtent < MINIMUM_EXTENT_COLUMNS && !metaAvailable)
               {
                  continue;
               }

               updateResultByExtentColumn(result, table, highestExtent, baseName);
            }
         }
      }
   }

   /**
    * Replaces denormalized extent columns by a single attribute with the given extent and recreates
    * corresponding state differences as if that attribute were present.
    */
   private void updateResultByExtentColumn(ComparisonResult result, Table table, int extent,
                                           String baseName)
   {
      boolean hadDifference = false;
      Attribute lastAttribute = null;
      for (int counter = 0; counter < extent; counter++)
      {
         final String extentName = baseName + "_" + (counter + 1);
         for (Attribute attr : table.attributes)
         {
            if (!attr.getName().equalsIgnoreCase(extentName))
            {
               continue;
            }
            // The loop breaks right after this removal, so the iteration never continues over the
            // modified collection and no ConcurrentModificationException can occur.
            table.attributes.remove(attr);

            // update existing differences in case the extent attribute have changed in the database
            if (result.differences.removeIf(difference -> difference.getNewElement() == attr))
            {
               hadDifference = true;
            }
            // The last column found supplies the type, precision, nullability, default and comment
            // of the merged attribute. Names in 1..extent that do not exist are simply skipped, so
            // an extent taken from a comment may be larger than the number of columns removed.
            lastAttribute = attr;
            break;
         }
      }

      // regenerate the array as a single attribute
      if (lastAttribute != null)
      {
         Attribute attr = new Attribute
         (
            baseName,
            lastAttribute.getTable(),
            lastAttribute.getType(),
            lastAttribute.getPrecision(),
            lastAttribute.getNullable(),
            lastAttribute.getDefaultValue(),
            extent,
            lastAttribute.getComment()
         );
         table.getAttributes().add(attr);

         // register the change if it was registered before
         if (hadDifference)
         {
            result.differences.add(new Difference
            (
               table,
               null,
               attr
            ));
         }
      }
   }
}
