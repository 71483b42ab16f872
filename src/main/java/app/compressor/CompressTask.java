/*
 * Marks a compression job as a Callable; declares no members itself.
 */
package app.compressor;

import java.util.concurrent.Callable;

public abstract class CompressTask implements Callable
{

}
