package stubs.server

import com.norrenia.lscms.app.LegacyScreens
import org.junit.rules.ExternalResource
import java.nio.file.Paths

/**
 * Runs the stand-in server on the settings' port around each test; with [columns], the older
 * version's column tree is loaded from it first.
 */
class StandIn(private val columns: Boolean = false) : ExternalResource() {
    lateinit var server: StandInServer
        private set

    override fun before() {
        server = StandInServer.start(18080, Paths.get("stubs/server/data"))
        if (columns) LegacyScreens.loadColumns()
    }

    override fun after() = server.stop()
}
