/**
 * Cache slot of ResourceLoader; the loader only ever clears it.
 */
public final class ResourceCache
{
}
