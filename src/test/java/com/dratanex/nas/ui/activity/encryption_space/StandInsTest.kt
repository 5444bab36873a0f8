package com.dratanex.nas.ui.activity.encryption_space

import com.dratanex.stub.StandIns
import org.junit.AfterClass
import org.junit.BeforeClass

/** A test class whose tests run against the stand-in servers as they come, started once for the class. */
abstract class StandInsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandInServers() = StandIns.start()

        @JvmStatic
        @AfterClass
        fun stopStandInServers() = StandIns.stop()
    }
}
