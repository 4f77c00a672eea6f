package featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag "ff_android_transaction_c2c_calculator": Financing calculator on private sellers' ads. */
class TransactionC2cCalculator(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_transaction_c2c_calculator")
