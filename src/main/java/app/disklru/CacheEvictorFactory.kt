/*
 * Holds only a logger, passed in at construction; it defines no behavior.
 */
package app.disklru

import app.log.Logger2

class CacheEvictorFactory(val log: Logger2)
