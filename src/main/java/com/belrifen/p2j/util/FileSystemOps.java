package com.belrifen.p2j.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * File system operations on behalf of the 4GL program.
 */
public final class FileSystemOps
{
   /**
    * No instances.
    */
   private FileSystemOps()
   {
   }

   /**
    * Read a whole file.
    *
    * @param   fileName
    *          The file's path.
    *
    * @return  The file's bytes.
    *
    * @throws  IOException
    *          When the file cannot be read.
    */
   public static byte[] getFileContents(String fileName)
   throws IOException
   {
      return Files.readAllBytes(Paths.get(fileName));
   }
}
